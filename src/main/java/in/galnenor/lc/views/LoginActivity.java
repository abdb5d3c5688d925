/*
 * Signs a user in with email and password, or lets them go on as a guest. attemptLogin validates
 * both fields and, when a network is connected, runs LoginTask, which reports back through one of
 * two onTaskComplete overloads: a JSON object on success or a string on failure. On success the
 * access token's claims are copied into Utils and into an encrypted preferences file, the demo
 * flag is cleared and HomeActivity starts. The guest path writes fixed guest values to the same
 * file and finishes this screen.
 */
package in.galnenor.lc.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.favre.lib.armadillo.Armadillo;

import com.auth0.android.jwt.JWT;

import in.galnenor.lc.R;
import in.galnenor.lc.tasks.LoginTask;
import in.galnenor.lc.utils.Utils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LoginActivity extends AppCompatActivity implements LoginTask.OnTaskCompleted, View.OnClickListener {

    Toolbar toolbar;
    TextView tvForgotPwd, tvSkipLogin;
    private Button btLogin;
    private EditText etLoginEmail, etPassword;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        toolbar = findViewById(R.id.toolbarLogin);
        setSupportActionBar(toolbar);
        initView();
        setListener();
    }


    private void initView() {
        tvForgotPwd = findViewById(R.id.tvneedHelp);
        tvSkipLogin = findViewById(R.id.tvSkipLogin);
        progressBar = findViewById(R.id.progressLogin);
        etLoginEmail = findViewById(R.id.etLoginEmail);
        etPassword = findViewById(R.id.etLoginPass);
        btLogin = findViewById(R.id.btLogin);
    }

    private void setListener() {
        btLogin.setOnClickListener(view -> attemptLogin());
        tvForgotPwd.setOnClickListener(this);
        tvSkipLogin.setOnClickListener(this);

    }




    /**
     * Both fields are checked on every attempt, so both errors can show at once.
     */
    private void attemptLogin() {
        etLoginEmail.setError(null);
        etPassword.setError(null);

        String email = etLoginEmail.getText().toString();
        String password = etPassword.getText().toString();

        boolean cancel = false;


        if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!isPasswordValid(password)) {
            etPassword.setError(getString(R.string.error_invalid_password));
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            etLoginEmail.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (!isEmailValid(email)) {
            etLoginEmail.setError(getString(R.string.error_invalid_email));
            cancel = true;
        }

        if (cancel) {
            // The later call wins, so focus ends on the password field whichever field failed.
            etLoginEmail.requestFocus();
            etPassword.requestFocus();
        } else {

            if (isNetworkAvailable()) {
                String url = getString(R.string.url_login);
                new LoginTask(LoginActivity.this).execute(url, email, password);
                // Shown after the task starts. Both onTaskComplete overloads hide it again.
                progressBar.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(LoginActivity.this, "No active Internet connection found, Please try again.", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isEmailValid(final String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    private boolean isPasswordValid(String password) {
        // Trace: "12345" passes (5 > 4) and "1234" fails.
        return password.length() > 4;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Throws instead of returning false if the service is unavailable.
        Objects.requireNonNull(conManager);
        NetworkInfo netInfo = conManager.getActiveNetworkInfo();
        return netInfo != null
                && netInfo.isConnected();
    }

    @Override
    public void onTaskComplete(JSONObject response) {
        progressBar.setVisibility(View.INVISIBLE);


        try {
            JWT parsedJWT = null;
            // getString throws JSONException when the key is missing. The catch below then logs it,
            // tells the user and opens no screen.
            String mAccessToken = response.getString("access_token");
            if (mAccessToken != null) {
                parsedJWT = new JWT(mAccessToken);
            }

            // These defaults remain only when no token was parsed.
            String fName = null, lName = "", mName = "", email = "";

            if (parsedJWT != null) {
                fName=parsedJWT.getClaim("firstname").asString();
                lName=parsedJWT.getClaim("lastname").asString();
                mName=parsedJWT.getClaim("middlename").asString();
                email=parsedJWT.getClaim("name").asString();
            }
            // Set before the preferences are written, because the editor below reads the values
            // back from Utils.
            Utils.setUserEmail(email);
            Utils.setUserFName(fName);
            Utils.setUserMName(mName);
            Utils.setUserLName(lName);
            Utils.setUserValid(true);

            // Same file and fingerprint as in freeUserLogin, so both paths write one store.
            SharedPreferences preferences = Armadillo.create(this, Utils.getSpFile())
                    .encryptionFingerprint(this)
                    .enableKitKatSupport(true)
                    .build();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("userEmail", Utils.getUserEmail());
            // Taken from Utils, not from this screen's password field, which this method never
            // reads.
            editor.putString("userPassword", Utils.getUserPassword());
            editor.putString("userFName", Utils.getUserFName());
            editor.putString("userLName", Utils.getUserLName());
            editor.putString("userMName", Utils.getUserMName());
            editor.putBoolean("userValid", Utils.isUserValid());
            editor.apply();

            SharedPreferences isDemoToggleOnPreference
                    = getSharedPreferences("isDemoUserPreferences", MODE_PRIVATE);
            SharedPreferences.Editor demoEditor2 = isDemoToggleOnPreference.edit();
            demoEditor2.putBoolean("isDemoUser", false);
            demoEditor2.apply();
            demoEditor2.commit();

            // This screen is not finished here, unlike the guest path, so Back returns to it.
            startActivity(new Intent(this, HomeActivity.class));

        } catch (NullPointerException | JSONException ne) {
            Timber.d("onTaskComplete: JSON not formatted properly!");
            Toast.makeText(this, "Unable to sign in. Please try again.", Toast.LENGTH_SHORT).show();
        } catch (Exception edse) {
            edse.printStackTrace();
            Toast.makeText(this, "Unable to save login details.", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onTaskComplete(String result) {
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(LoginActivity.this, "Credentials Are Wrong!", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvneedHelp:
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse("https://commentary.example:444/Account/ForgotPassword?from=admin"));
                startActivity(mIntent);
                break;
            case R.id.tvSkipLogin:
                freeUserLogin();
                // finish keeps the guest from returning to this screen with Back.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }


    /**
     * The stored values and the in-memory ones differ. The file gets "Guest" only as the first
     * name and an empty email, while Utils gets "Guest" for the email and all three names. Both
     * mark the user as not valid.
     */
    public void freeUserLogin() {
        SharedPreferences preferences = Armadillo.create(this, Utils.getSpFile())
                .encryptionFingerprint(this)
                .enableKitKatSupport(true)
                .build();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userEmail", "");
        editor.putString("userPassword", "");
        editor.putString("userFName", "Guest");
        editor.putString("userLName", "");
        editor.putString("userMName", "");
        editor.putBoolean("userValid", false);
        editor.apply();

        Utils.setUserEmail("Guest");
        Utils.setUserFName("Guest");
        Utils.setUserMName("Guest");
        Utils.setUserLName("Guest");
        Utils.setUserValid(false);
    }
}
