package in.galnenor.lc.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.galnenor.lc.R;
import in.galnenor.lc.tasks.CopyDatabaseTask;

/**
 * The launcher screen: runs CopyDatabaseTask, shows its message, then opens the reading screen
 * for a verified user and the login screen for anyone else.
 */
public class SplashActivity extends AppCompatActivity implements CopyDatabaseTask.OnDatabaseCopied {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new CopyDatabaseTask(this).execute(this);
    }

    @Override
    public void onDBCopied(Boolean isValid, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, isValid ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
