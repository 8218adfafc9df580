/*
 * Collects the view model's user flow and redraws the account screen on each emission. Anonymous
 * users see the connect button with the email hidden, and signed-in users see the reverse. The
 * photo loads through Glide, cropped to a circle.
 */
package app.account.ui

import android.view.View
import app.ui.click.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount

internal suspend fun observeUser(fragment: FragmentUserAccount) {
    fragment.viewModel.user.collect { user ->
        val layout = fragment.layout
        if (user.anonymous) {
            layout.buttonConnect.visibility = View.VISIBLE
            layout.textEmail.visibility = View.GONE
            // The listener is attached again on every anonymous emission, and each new one
            // replaces the last.
            layout.buttonConnect.setDebouncedClickListener { NavigateConnectClick(fragment).invoke(it) }
        } else {
            layout.buttonConnect.visibility = View.GONE
            layout.textEmail.visibility = View.VISIBLE
        }
        // Without a photo the default person icon is shown
        user.photoUrl?.let { photoUrl ->
            Glide.with(fragment).load(photoUrl).circleCrop().into(layout.imagePhoto)
        } ?: layout.imagePhoto.setImageResource(R.drawable.ic_person)
        layout.textName.text = user.name
        // The email text is set even when its view is hidden.
        layout.textEmail.text = user.email
    }
}
