/*
 * Robolectric tests of the user details form, the photo picker and the first-start import of old
 * preference values, run with native graphics so bitmaps hold real pixels. launchAt marks
 * onboarding as done, launches MainActivity, optionally saves details through the repository and
 * then navigates to a destination. on<F> waits until the nav host's primary fragment is an F with
 * a view, and find looks views up inside that fragment. Stored results are read through
 * awaitStored, which observes the repository's LiveData until a value passes a predicate. Photos
 * are written as solid-colour PNGs and checked by the centre pixel of the saved JPEG, rounded so
 * compression noise does not matter.
 */
package com.vellevo.len.userDetails

import com.vellevo.len.AppHost.awaitValue
import com.vellevo.len.AppHost.tap
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.common.PersonalCardView
import com.vellevo.len.common.ZoomImageView
import com.vellevo.len.extensions.dateFromString
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
import com.vellevo.len.photoSelect.PhotoSelectFragment
import com.vellevo.len.spread.SpreadFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserDetailsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val app get() = context as LenApplication
    private lateinit var activity: MainActivity

    /** The stored details once they meet ok (Room answers on its own threads). */
    private fun awaitStored(ok: (UserDetails?) -> Boolean): UserDetails? {
        val values = mutableListOf<UserDetails?>()
        val live = app.userDetailsRepository.userDetailsLive
        // Records a copy of each emission, so the list keeps each value as it was seen.
        val observer = Observer<UserDetails?> { values.add(it?.copy()) }
        live.observeForever(observer)
        // takeIf gives null until at least one value has arrived and the latest passes ok; null
        // means keep waiting.
        awaitValue { values.takeIf { it.isNotEmpty() && ok(it.last()) } }
        // Removed here so the observer does not outlive the call and record later emissions.
        live.removeObserver(observer)
        return values.last()
    }

    private fun launchAt(destination: Int, details: UserDetails? = null, args: Bundle? = null) {
        // Committed before launch so the app starts past onboarding.
        context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        activity = AppHost.launch().get()
        // Saved after launch but before navigating, and runBlocking waits for it, so the
        // destination finds the details already stored.
        details?.let { runBlocking { app.userDetailsRepository.save(it) } }
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination, args)
    }

    private fun current(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Waits for the screen F to be shown. */
    private inline fun <reified F : Fragment> on(): View = awaitValue { (current() as? F)?.view }

    private fun <T : View> find(id: Int): T = current()!!.requireView().findViewById(id)

    /**
     * Month is zero-based: pickDate(field, 1990, 4, 17) is stored as 1990-05-17, as the first
     * test's expected value shows.
     */
    private fun pickDate(field: Int, year: Int, month: Int, day: Int) {
        find<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the picker's posted work so the chosen date reaches the form before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * index is the child position in the RadioGroup. In the first test, index 1 of the sex group
     * is stored as MALE.
     */
    private fun choose(group: Int, index: Int) = find<RadioGroup>(group).getChildAt(index).performClick()

    /**
     * Done counts as offered only when it is both shown and enabled.
     */
    private fun doneOffered() = find<View>(R.id.doneButton).let { it.isShown && it.isEnabled }

    /** The three-card spread, drawn: its personal cards have come in. */
    private fun drawnSpread(): SpreadFragment {
        // Opens the spread screen directly, passing 3 under the key "tag".
        launchAt(R.id.spreadFragment, args = bundleOf("tag" to 3))
        on<SpreadFragment>()
        val spread = current() as SpreadFragment
        awaitValue { spread.spreadViewModel.spreadDataModelLive.value }
        // Ten seconds of looper time let delayed posts run before the cards are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Each tap picks the first card not yet selected, so four taps select four different
        // cards.
        repeat(4) { tap(spread.cardViews.first { !spread.spreadViewModel.isCardSelected(it.num) }) }
        return spread
    }

    @Test
    fun aPersonalCardWithoutDetailsLeadsToTheFormWhoseDoneStoresThem() {
        val spread = drawnSpread()
        // Taps the first PERSONAL card among the spread's descendant views. With no stored details
        // this opens a dialog, and its positive button leads to the form.
        tap((spread.requireView() as ViewGroup).descendants.filterIsInstance<PersonalCardView>().first { it.type == PersonalCardType.PERSONAL })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        on<UserDetailsFragment>()
        // An empty form starts with Done gone.
        awaitValue { find<View>(R.id.doneButton).takeIf { it.visibility == View.GONE } }
        assertTrue(find<View>(R.id.privacyTextView).isShown)
        assertFalse(find<View>(R.id.partnerDetails).isShown)

        choose(R.id.sexSelectRadioGroup, 1)
        find<EditText>(R.id.nameEditText).setText("Anna")
        choose(R.id.relationshipSelectRadioGroup, 0)
        assertTrue(find<View>(R.id.partnerDetails).isShown)
        // Relationship index 0 shows the partner fields. Done stays unavailable while those fields
        // are empty, even after a birth date is picked.
        assertFalse(doneOffered())
        pickDate(R.id.birthdateEditText, 1990, 4, 17)
        assertFalse(doneOffered())

        choose(R.id.relationshipSelectRadioGroup, 1)
        assertFalse(find<View>(R.id.partnerDetails).isShown)
        // Index 1 hides the partner fields, and name, sex and birth date are then enough for Done.
        assertTrue(doneOffered())

        choose(R.id.relationshipSelectRadioGroup, 2)
        // Index 2 asks for partner details again.
        assertFalse(doneOffered())
        find<EditText>(R.id.partnerNameEditText).setText("Ben")
        pickDate(R.id.partnerBirthdateEditText, 1988, 1, 3)
        assertTrue(doneOffered())

        find<View>(R.id.doneButton).performClick()
        val stored = awaitStored { it != null }
        // The choices traced: sex index 1 gives MALE, relationship index 2 gives
        // DREAM_ABOUT_SOMEONE, and months 4 and 1 give May and February.
        assertEquals(UserDetails(0, "Anna", dateFromString("1990-05-17"), UserSex.MALE, RelationshipStatus.DREAM_ABOUT_SOMEONE,
            "Ben", dateFromString("1988-02-03")), stored)
        on<SpreadFragment>()
        // The names are shown padded with spaces. ifEmpty turns an empty text into null, so the
        // wait continues until the name is bound.
        assertEquals(" Anna ", awaitValue { find<TextView>(R.id.userName).text.toString().ifEmpty { null } })
        assertEquals(" Ben ", find<TextView>(R.id.partnerName).text.toString())
    }

    private fun pngFile(file: File, width: Int, height: Int, color: Int = Color.BLUE): File {
        // eraseColor fills every pixel with one colour.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The saved JPEG's centre, its channels rounded to black or full. */
    private fun centreColour(file: File): Int {
        val bitmap = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // Each channel is integer-divided by 128 and multiplied by 255, so 0–127 becomes 0 and
        // 128–255 becomes 255. For example, a compressed pixel of (3, 2, 250) reads as pure blue.
        return Color.rgb(Color.red(pixel) / 128 * 255, Color.green(pixel) / 128 * 255, Color.blue(pixel) / 128 * 255)
    }

    @Test
    fun aPickedPhotoIsSavedOnOkAndRemovedOnDelete() {
        val details = UserDetails(0, "Anna", dateFromString("1990-05-17"), UserSex.FEMALE, RelationshipStatus.DONTHAVE_PARTNER)
        launchAt(R.id.userDetailsFragment, details = details)
        on<UserDetailsFragment>().findViewById<View>(R.id.userLogo).performClick()
        on<PhotoSelectFragment>()
        assertEquals("Anna", awaitValue { find<TextView>(R.id.nameTextView).text?.toString()?.ifEmpty { null } })

        find<View>(R.id.galleryButton).performClick()
        // peekNextStartedActivityForResult leaves the intent in place. The started intent is a
        // chooser wrapping ACTION_GET_CONTENT in EXTRA_INTENT.
        val chooser = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_GET_CONTENT, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.action)
        // Answers the chooser with a file Uri to a 300×400 blue PNG.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pngFile(File(context.cacheDir, "picked.png"), 300, 400))))
        awaitValue { find<ZoomImageView>(R.id.selectedImageView).drawable }
        find<View>(R.id.okButton).performClick()

        // OK writes the selected image to this file in filesDir and stores its file Uri.
        val photo = File(context.filesDir, "personal_image.jpg")
        val withPhoto = awaitStored { it?.personalPhotoUri != null }
        assertEquals(Uri.fromFile(photo).toString(), withPhoto?.personalPhotoUri)
        assertEquals(Color.BLUE, centreColour(photo))

        on<UserDetailsFragment>().findViewById<View>(R.id.userLogo).performClick()
        on<PhotoSelectFragment>()
        // The drawable loaded from the saved photo is kept so a later change can be detected.
        val stored = awaitValue { find<ZoomImageView>(R.id.selectedImageView).drawable }
        find<View>(R.id.cameraButton).performClick()
        val camera = shadowOf(activity).peekNextStartedActivityForResult().intent
        val capture = camera.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The capture intent is given an output Uri from a FileProvider with this authority.
        assertEquals("com.vellevo.len.fileprovider", capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.authority)
        // Writes a red PNG into the only file in cacheDir/images, then delivers RESULT_OK with no
        // data, so the screen loads the capture from that file.
        pngFile(File(context.cacheDir, "images").listFiles()!!.single(), 300, 400, Color.RED)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        // Waits until the image view shows a drawable other than the one loaded from the saved
        // photo.
        awaitValue { find<ZoomImageView>(R.id.selectedImageView).drawable.takeIf { it !== stored } }
        find<View>(R.id.okButton).performClick()
        // OK overwrites the same personal_image.jpg, now with red.
        assertEquals(Color.RED, centreColour(photo))

        on<UserDetailsFragment>().findViewById<View>(R.id.userLogo).performClick()
        on<PhotoSelectFragment>()
        // Waits until the delete button is shown, then confirms the dialog it opens.
        awaitValue { find<View>(R.id.deleteButton).takeIf { it.isShown } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the delete clears the stored Uri and removes the file.
        awaitStored { it?.personalPhotoUri == null }
        assertFalse(photo.exists())
    }

    @Test
    fun aFirstStartImportsTheOldProfile() {
        // The old profile lives in the default preferences file, named package name plus
        // "_preferences".
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("userName", "Anna").putString("userDate", "1990-05-17")
            .putString("partnerName", "Ben").putString("partnerDate", "1988-02-03")
            .putInt("userSex", 0).putInt("userPartner", 0).commit()
        val photo = File(context.filesDir, "personal_image.jpg")
        // A 400×300 landscape photo placed where the imported profile expects it.
        pngFile(File(context.cacheDir, "old.png"), 400, 300).copyTo(photo)
        // An old photo that does not decode stays as it is and stops nothing.
        val partnerPhoto = File(context.filesDir, "partner_image.jpg").apply { writeBytes(ByteArray(0)) }

        // Launched without the onboarding flag, so start-up itself runs the import.
        activity = AppHost.launch().get()
        val stored = awaitStored { it != null }
        // userSex 0 imports as MALE and userPartner 0 as HAVE_PARTNER. Both photo paths are kept
        // as file URIs, including the one that does not decode.
        assertEquals(UserDetails(0, "Anna", dateFromString("1990-05-17"), UserSex.MALE, RelationshipStatus.HAVE_PARTNER,
            "Ben", dateFromString("1988-02-03"), photo.toURI().toString(), partnerPhoto.toURI().toString()), stored)
        val fixed = photo.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The imported photo's width-to-height ratio is about 0.818, within 0.01, so the 400/300
        // landscape shape is not kept.
        assertEquals(0.818f, fixed.width.toFloat() / fixed.height, 0.01f)
        // The old keys are removed once imported.
        assertFalse(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).contains("userName"))
        // The import also marks onboarding as completed.
        assertTrue(context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getBoolean("onboarding_completed", false))
    }
}
