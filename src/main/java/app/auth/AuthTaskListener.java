package app.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import login.LoginController;

/**
 * kind, set by the constructor used, decides how owner is cast in onComplete: 0 for AuthController, 1 for
 * LoginController.
 */
public final class AuthTaskListener implements OnCompleteListener {
    public final int kind;
    public final Object owner;

    public AuthTaskListener(AuthController owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public AuthTaskListener(LoginController owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                AuthController controller = (AuthController) this.owner;
                controller.callbacks.onLinked();
                return;
            }
            default: {
                LoginController owner = (LoginController) this.owner;
                // If the task failed, fail() runs; if it succeeded but no current user exists,
                // the login is reported as failed instead of done; a new user means the Google
                // account had none, which fails too.
                if (task.isSuccessful()) {
                    FirebaseUser user = owner.auth.getCurrentUser();
                    if (user == null) {
                        owner.callbacks.onLoginFailed();
                    } else if (((AuthResult) task.getResult()).getAdditionalUserInfo().isNewUser()) {
                        owner.noAccount(user);
                    } else {
                        owner.callbacks.onLoggedIn(user);
                    }
                } else owner.fail();
                return;
            }
        }
    }
}
