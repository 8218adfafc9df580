package com.pritedor.time.tracker.presentation.sign_out

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.presentation.main.ActivityMain
import signin.SignInClientFactory

/**
 * Signs the user out of Firebase and of the Google account, then starts the app again from its
 * first screen in a fresh task, where a new user is restored or created.
 */
class SignOutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAuth.getInstance().signOut()
        SignInClientFactory.createSignInClient(this).signOut()
        startActivity(
            Intent(this, ActivityMain::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
