/*
 * Shows the account screen, where a name label starts as "Guest User". The user's details are then
 * read from an encrypted preferences file, and when the stored userValid flag is true the label
 * becomes the capitalised first, middle and last names joined by spaces. initViews must run before
 * readUserCredentials, because setting the name writes to the label that initViews finds. Any
 * exception while reading leaves the guest label in place and shows a short toast.
 */
package in.galnenor.lc.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.favre.lib.armadillo.Armadillo;

import in.galnenor.lc.R;
import in.galnenor.lc.utils.Utils;

public class AccountActivity extends AppCompatActivity {

    TextView tvUserName;
    Toolbar toolbar;

    public void setTvUserName(String tvUserName){
        this.tvUserName.setText(tvUserName);
    }

    boolean isUserValid;
    View btUpgrade;
    TextView tvAccType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_account);
        initViews();
        try {
            readUserCredentials();
        } catch (Exception e) {
            Toast.makeText(this, "Unable to read user details," +
                    "please try after some time!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbarAccount);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Account");
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserName.setText("Guest User");
    }

    private void readUserCredentials() throws Exception {
        SharedPreferences sharedPreferences;
        // Opens the file named by Utils.getSpFile as encrypted SharedPreferences with an
        // encryption fingerprint derived from this context; building or decrypting can throw,
        // which onCreate catches.
        sharedPreferences = Armadillo
                .create(this, Utils.getSpFile())
                .encryptionFingerprint(this)
                .enableKitKatSupport(true)
                .build();

        this.isUserValid = sharedPreferences.getBoolean("userValid", false);
        if (isUserValid) {
            String fName = sharedPreferences.getString("userFName", "");
            String mName = sharedPreferences.getString("userMName", "");
            String lName = sharedPreferences.getString("userLName", "");

            fName = getCamelCase(fName);
            mName = getCamelCase(mName);
            lName =getCamelCase(lName);

            String name = getUpendedName(fName, mName, lName);
            setTvUserName(String.valueOf(name));
        }
    }

    /**
     * Upper-cases only the first character and keeps the rest, so "mary" gives "Mary"; empty input
     * returns "" without calling substring on it.
     */
    String getCamelCase(String name){
        return name.isEmpty()?"":name.substring(0,1).toUpperCase()+name.substring(1);
    }

    /**
     * Appends each non-empty name followed by one space, so ("Mary", "", "Smith") gives "Mary
     * Smith " with a trailing space and no double gap.
     */
    String getUpendedName(String... names){
        StringBuilder builder=new StringBuilder();
        for (String name : names) {
            if(!name.isEmpty()){
                builder.append(name).append(" ");
            }
        }
        return builder.toString();
    }
}
