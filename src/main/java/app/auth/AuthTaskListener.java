package app.auth;

import a6.d_2;
import a6.i_2;

import e8.q_2;

import login.LoginController;

/**
 * kind, set by the constructor used, decides how owner is cast in a: 0 for AuthController, 1 for
 * LoginController.
 */
public final class AuthTaskListener implements d_2 {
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
    public final void a(i_2 task) {
        switch (kind) {
            case 0: {
                AuthController controller = (AuthController) this.owner;
                controller.callbacks.onLinked();
                return;
            }
            default: {
                LoginController owner = (LoginController) this.owner;
                // If o() is false, fail() runs; if it is true but no current user exists, onNoUser
                // is reported instead of onSignedIn.
                if (task.o()) {
                    q_2 user = owner.auth.f;
                    if (user == null) {
                        owner.callbacks.onNoUser();
                    } else {
                        owner.callbacks.onSignedIn(user);
                    }
                } else owner.fail();
                return;
            }
        }
    }
}
