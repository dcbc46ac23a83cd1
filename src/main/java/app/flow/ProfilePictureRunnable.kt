/*
 * Packs an image request's outcome, meaning its exception, cache flag and bitmap, into an
 * AttributeStore. It then hands that store to the ProfilePictureView held by the view holder.
 */
package app.flow

import android.graphics.Bitmap
import androidx.core.view.inputmethod.a_2
import app.cache.AttributeStore
import com.facebook.login.widget.ProfilePictureView

class ProfilePictureRunnable(
    private val request: ImageRequest,
    private val exception: Exception?,
    private val isCached: Boolean,
    private val bitmap: Bitmap?,
    private val viewHolder: a_2
) : Runnable {

    override fun run() {
        val attributeStore = AttributeStore(request, exception, isCached, bitmap)
        // viewHolder.c must be a ProfilePictureView or the cast throws.
        ProfilePictureView.a(viewHolder.c as ProfilePictureView, attributeStore)
    }

}
