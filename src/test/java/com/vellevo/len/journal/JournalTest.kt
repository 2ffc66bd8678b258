/*
 * Exercises the journal screen end to end under Robolectric: listing saved spreads, reopening
 * them, deleting them with their image files, and importing a legacy SQLite journal with an offer
 * to upload it when the import fails. Before each test, onboardingDone marks onboarding finished.
 * Then openJournal launches MainActivity, runs an optional setup block and taps the journal
 * button, waiting until navigation reaches the journal. Rows are read straight from the
 * RecyclerView's laid-out children, while stored data is checked through journalRepository, either
 * by its count or by observing savedSpreadsLive. The import tests build the old database with
 * buildOldJournal before openJournal, so the file is in place when the app starts.
 */
package com.vellevo.len.journal

import com.vellevo.len.AppHost.await
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.JournalUtilsBase
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
import com.vellevo.len.spread.SpreadFragmentBase
import com.vellevo.upload.UploadReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The journal through the app's own screens: the list, reopening, deleting, and the import of the
 * old journal with the upload of one that failed.
 */
@RunWith(RobolectricTestRunner::class)
class JournalTest {
    private val app = RuntimeEnvironment.getApplication() as LenApplication
    private lateinit var activity: MainActivity

    @Before
    fun onboardingDone() {
        // Crashlytics hands uncaught exceptions on to the default handler, which the test JVM leaves unset.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // Onboarding is marked done before any launch, so the app opens at the main menu where
        // openJournal expects the journal button.
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
            .putBoolean("onboarding_completed", true).commit()
    }

    /** Starts the app, runs [before] (the app's databases are open by then), and opens the journal from the main menu. */
    private fun openJournal(before: () -> Unit = {}) {
        activity = AppHost.launch().get()
        before()
        activity.findViewById<View>(R.id.journalButton).performClick()
        // Navigation may finish only after pending work runs, so the current destination is polled
        // instead of checked once.
        await { currentDestination() == R.id.journalFragment }
    }

    private fun currentDestination() =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    private fun rows(): List<View> {
        // Only rows the RecyclerView has laid out as children are returned, enough for the handful
        // of spreads these tests save.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Anything below full opacity counts as hidden, so a view that is fading in does not yet count
     * as shown.
     */
    private fun noSavedSpreadsShown() = activity.findViewById<View>(R.id.noSavedSpreadsView).alpha == 1f

    /**
     * Counts rows in the repository rather than on screen, so stored state can be checked apart
     * from the list.
     */
    private fun savedCount() = runBlocking { app.journalRepository.numberOfSavedSpreads() }

    /**
     * LiveData delivers only to observers, so one is attached until the first value arrives and
     * removed afterwards; the returned list may be empty.
     */
    private fun savedSpreads(): List<SavedSpreadModel> {
        var list: List<SavedSpreadModel>? = null
        val live = app.journalRepository.savedSpreadsLive
        val observer = Observer<List<SavedSpreadModel>> { list = it }
        live.observeForever(observer)
        await { list != null }
        live.removeObserver(observer)
        return list!!
    }

    private fun save(model: SavedSpreadModel) = runBlocking { app.journalRepository.saveSpread(model) }

    /**
     * Encodes an 8x8 square of one colour as PNG bytes, giving distinct image content for the
     * photo files and for the old database's blobs.
     */
    private fun png(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Null when no dialog has been shown yet in the test, which the wholly-imported case asserts.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun withNoSavedSpreadsTheEmptyViewShows() {
        openJournal()
        await { noSavedSpreadsShown() }
        assertEquals(0, rows().size)
    }

    @Test
    fun savedSpreadsAreListedWithNameAndDate() {
        val timestamp = 1_600_000_000L
        val details = UserDetails(0, "Ann", Date(0), UserSex.FEMALE, RelationshipStatus.HAVE_PARTNER, "Bob", Date(0))
        openJournal {
            // Saved inside the setup block, after the databases are open. The first spread has no
            // user details and is listed by its spread name alone; the second carries Ann and Bob
            // and is listed with their names.
            save(SavedSpreadModel(null, 3, "plain", timestamp, listOf(1, 2, 3)))
            save(SavedSpreadModel(null, 41, "ours", timestamp + 60, listOf(4, 5, 6, 7), details))
        }
        await { rows().size == 2 }

        // Sorted so the assertion does not depend on the order the list shows the rows in.
        val names = rows().map { it.text(R.id.SavedSpread_spreadName) }.sorted()
        assertEquals(listOf("Ann & Bob - Love Square", "Three Cards"), names)
        // The timestamp is in seconds: the expected date multiplies it by 1000 and formats it in
        // the medium date-time style of the test's locale.
        val date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(Date(timestamp * 1000))
        val threeCards = rows().first { it.text(R.id.SavedSpread_spreadName) == "Three Cards" }
        assertEquals(date, threeCards.text(R.id.SavedSpread_spreadDate))
        assertFalse(noSavedSpreadsShown())
    }

    /** Taps the row of the named spread and waits for the screen it opens to lay out its cards. */
    private fun reopen(name: String): SpreadFragmentBase {
        // The row is found by its visible name; first throws if no laid-out row has that name.
        rows().first { it.text(R.id.SavedSpread_spreadName) == name }.performClick()
        // Any destination other than the journal counts, since the two spreads reopen in different
        // destinations.
        await { currentDestination() != R.id.journalFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as SpreadFragmentBase
        // Waits for both the loaded spread data and the restored card list, so callers can assert
        // on the drawn cards at once.
        await { fragment.spreadViewModel.spreadDataModelLive.value != null && fragment.spreadViewModel.cardsSelected.isNotEmpty() }
        return fragment
    }

    @Test
    fun tappingASavedSpreadReopensItWithItsCardsAndNotes() {
        openJournal {
            // Tag 3 is listed as Three Cards and tag 1 as Card of the Day, the names reopen looks
            // up below.
            save(SavedSpreadModel(null, 3, "A question of work", 1_600_000_000L, listOf(7, 21, 30)))
            save(SavedSpreadModel(null, 1, "", 1_600_000_000L, listOf(9, 10, 11)))
        }
        await { rows().size == 2 }

        val spread = reopen("Three Cards")
        assertEquals(R.id.spreadFragment, currentDestination())
        assertEquals(listOf(7, 21, 30), spread.spreadViewModel.cardsSelected)
        // A reopened spread shows its cards face up without any drawing.
        assertTrue(spread.cardViewsSelected().all { it.isFaceDisplayed })
        spread.requireView().findViewById<View>(R.id.SpreadFragment_NotesButton).performClick()
        await { latestDialog()?.isShowing == true }
        // The notes button shows the saved notes as the dialog's message.
        assertEquals("A question of work", latestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestDialog()!!.dismiss()

        // Popping the back stack returns to the journal, whose rows must be laid out again before
        // the second reopen.
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack()
        await { rows().size == 2 }
        val daily = reopen("Card of the Day")
        // Card of the Day reopens in dailySpreadFragment, not spreadFragment.
        assertEquals(R.id.dailySpreadFragment, currentDestination())
        assertEquals(listOf(9, 10, 11), daily.spreadViewModel.cardsSelected)
    }

    @Test
    fun deleteAsksThenRemovesTheRowAndItsFiles() {
        // The photos are real files in filesDir, referenced from the details by file URI, so the
        // test can check that deleting the spread removes them.
        val personal = File(app.filesDir, "personal.jpg").apply { writeBytes(png(Color.RED)) }
        val partner = File(app.filesDir, "partner.jpg").apply { writeBytes(png(Color.BLUE)) }
        val details = UserDetails(0, "Ann", Date(0), UserSex.FEMALE, RelationshipStatus.HAVE_PARTNER, "Bob", Date(0),
            personal.toURI().toString(), partner.toURI().toString())
        val model = SavedSpreadModel(null, 3, "to delete", 1_600_000_000L, listOf(1, 2, 3), details)
        openJournal {
            save(model)
            // setImage runs after save, and the screenshot file checked below is named after
            // model.id.
            model.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), app)
        }
        val screenshot = File(app.filesDir, "SavedSpread_${model.id}.png")
        assertTrue(screenshot.exists())
        await { rows().size == 1 }
        rows()[0].findViewById<View>(R.id.SavedSpread_deleteIcon).performClick()
        // Runs the main looper's queued work so the confirmation dialog gets created.
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing goes before the user confirms.
        val dialog = latestDialog()!!
        assertEquals(1, savedCount())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the list and the empty view must update before the repository and the files are
        // checked.
        await { rows().isEmpty() && noSavedSpreadsShown() }

        assertEquals(0, savedCount())
        // Deletion must remove the screenshot and both photo files along with the row.
        assertFalse(screenshot.exists())
        assertFalse(personal.exists())
        assertFalse(partner.exists())
    }

    /**
     * The legacy database as OldJournalDBHelper reads it: journal rows with their screenshot, and
     * the couple's photos in images.
     */
    private fun buildOldJournal(withBadEntries: Boolean = true): File {
        // The file goes where the app's databases live, under the name journal; mkdirs creates the
        // databases directory in a fresh test sandbox.
        val file = app.getDatabasePath("journal")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.version = 1
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, personal BLOB, partner BLOB)")
            db.execSQL("CREATE TABLE journal (_id INTEGER PRIMARY KEY, savetime INTEGER, cards TEXT, screenshot BLOB," +
                " spreadID INTEGER, username TEXT, userdate TEXT, usersex INTEGER, partnertype INTEGER," +
                " partnername TEXT, partnerdate TEXT, comment TEXT, imageID INTEGER)")
            // One images row with id 1, holding the red personal photo and the blue partner photo;
            // the first journal row refers to it through its last column.
            db.execSQL("INSERT INTO images VALUES (1, ?, ?)", arrayOf<Any>(png(Color.RED), png(Color.BLUE)))
            // Thirteen placeholders, one per journal column in table order.
            val insert = "INSERT INTO journal VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            // Three cards (old id 1 -> tag 3) with the couple and a screenshot.
            db.execSQL(insert, arrayOf<Any?>(1, 1_500_000_000L, "5,6,7", png(Color.GREEN), OldSpreadIDs.SPREAD_THREE,
                "Ann", "1990-05-01", 1, 0, "Bob", "1988-02-03", "first", 1))
            // Card of the day (old id 0 -> tag 1), no user details (the dates do not parse).
            db.execSQL(insert, arrayOf<Any?>(2, 1_500_000_100L, "9", null, OldSpreadIDs.SPREAD_ONE,
                "", "", 0, 0, "", "", "second", null))
            // An old spread id the new app does not know, and a card list with a trailing comma.
            if (withBadEntries) db.execSQL(insert, arrayOf<Any?>(3, 1_500_000_200L, "1,2,3", null, OldSpreadIDs.SPREAD_SEVEN_ONBOARD,
                "", "", 0, 0, "", "", "unknown", null))
            if (withBadEntries) db.execSQL(insert, arrayOf<Any?>(4, 1_500_000_300L, "1,2,", null, OldSpreadIDs.SPREAD_THREE,
                "", "", 0, 0, "", "", "comma", null))
        }
        return file
    }

    @Test
    fun anOldJournalThatImportsWhollyIsDeletedWithoutAsking() {
        // Without the bad rows, both remaining rows import, so the old file must be deleted and
        // both rows listed, with no dialog shown.
        val oldJournal = buildOldJournal(withBadEntries = false)
        openJournal()
        await { rows().size == 2 && !oldJournal.exists() }
        assertEquals(null, latestDialog())
    }

    @Test
    fun oldJournalImportsTheGoodEntriesAndUploadsTheDatabaseOnError() {
        val oldJournal = buildOldJournal()
        // The local UploadReceiver stores what it receives in this cache directory; use closes it
        // when the block ends, even if an assertion fails.
        val store = File(app.cacheDir, "received").apply { mkdirs() }
        UploadReceiver(store).use { receiver ->
            openJournal()
            // With the two bad rows present, the import ends in the error dialog checked below.
            await { latestDialog()?.isShowing == true }

            val imported = savedSpreads()
            // Only rows 1 and 2 are imported; their comment column becomes notes, which identifies
            // them.
            assertEquals(listOf("first", "second"), imported.map { it.notes }.sorted())
            val first = imported.first { it.notes == "first" }
            // Old SPREAD_THREE becomes tag 3, the card text 5,6,7 becomes [5, 6, 7], and savetime
            // is kept unchanged as the timestamp.
            assertEquals(3, first.spread_tag)
            assertEquals(listOf(5, 6, 7), first.selectedCardNums)
            assertEquals(1_500_000_000L, first.timestamp)
            assertEquals("Bob", first.userDetails!!.partnerName)
            // The old usersex value 1 comes through as FEMALE.
            assertEquals(UserSex.FEMALE, first.userDetails!!.sex)
            // The screenshot blob is written to a SavedSpread file named by the new id, and the
            // personal photo blob to a file whose URI the details hold.
            assertTrue(File(app.filesDir, "SavedSpread_${first.id}.png").exists())
            assertTrue(File(java.net.URI(first.userDetails!!.personalPhotoUri!!)).exists())
            // Row 2's blank name and unparsable dates give no user details.
            assertEquals(null, imported.first { it.notes == "second" }.userDetails)
            await { rows().size == 2 }

            // The error dialog offers the upload of the old database.
            val dialog = latestDialog()!!
            assertEquals(app.getString(R.string.JOURNAL_OLD_IMPORT_ERROR_MESSAGE),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Accepting the dialog starts the upload of the old database file.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // Waits up to 20 seconds for the upload; poll returns null on timeout, which the next
            // assertion reports.
            val uploaded = receiver.received.poll(20, TimeUnit.SECONDS)
            assertNotNull("nothing reached the receiver", uploaded)
            // The received file is named after the package with a fixed suffix, sent as binary,
            // and must carry the old database's bytes unchanged.
            assertEquals("${app.packageName}-21090101", uploaded!!.name)
            assertEquals("application/octet-stream", receiver.types[uploaded.name])
            assertArrayEquals(oldJournal.readBytes(), uploaded.readBytes())
            // After a successful upload the old journal is deleted.
            await { !oldJournal.exists() }
            assertFalse("the uploaded old journal stays", oldJournal.exists())
        }
    }

    @Test
    fun anOldJournalThatDoesNotReadOffersTheUploadAndAFailedUploadKeepsIt() {
        // Replaces the handler set in onboardingDone to collect exceptions from any thread, so a
        // crash during the failed upload fails the test.
        val crashes = LinkedBlockingQueue<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val oldJournal = buildOldJournal(withBadEntries = false)
        // A NULL comment in row 2 makes an otherwise valid journal fail to read, which brings up
        // the upload offer without bad rows.
        SQLiteDatabase.openDatabase(oldJournal.path, null, 0).use { it.execSQL("UPDATE journal SET comment = NULL WHERE _id = 2") }
        openJournal()
        await { latestDialog()?.isShowing == true }

        // Nothing listens on the upload address.
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits five seconds for a crash; none may arrive, and the old journal must stay because
        // its upload failed.
        assertEquals(null, crashes.poll(5, TimeUnit.SECONDS))
        assertTrue(oldJournal.exists())
    }

    @Test
    fun aJournalFileThatDoesNotReadIsFlagged() {
        // Three arbitrary bytes written as journalfile, a file that cannot be read as a journal.
        File(app.filesDir, "journalfile").writeBytes(byteArrayOf(1, 2, 3))
        val utils = JournalUtilsBase(app)
        // Calls the import directly without the UI, with both lists empty; the unreadable file
        // must yield no entries and set oldJournalImportError.
        assertEquals(0, utils.loadOldJournal(emptyList(), emptyList()).size)
        assertTrue(utils.oldJournalImportError)
    }
}
