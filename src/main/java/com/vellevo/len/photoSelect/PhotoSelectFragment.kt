/*
 * Lets the user choose, preview, save or delete the photo for either the personal or the partner
 * card, depending on the card type passed as a navigation argument. The view model is built from
 * the user-details repository and that card type. Its userDetailsLive feeds userDetailsLoaded,
 * which caches the details in loadedUserDetails and fills in the card image, the name and any
 * stored photo. The gallery and camera pickers report back through onActivityResult to
 * photoSelected, which previews the image and sets the view model's photoChanged flag. The OK and
 * delete paths write the change into loadedUserDetails and save it, so they persist details only
 * after the observer has delivered them.
 */
package com.vellevo.len.photoSelect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.common.ImageUtils
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.databinding.FragmentPhotoSelectBinding
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex

import kotlin.math.abs

class PhotoSelectFragment: BaseFragment(R.layout.fragment_photo_select) {

    init {
        hideBottomBanner = true
    }

    private val args: PhotoSelectFragmentArgs by navArgs()

    /**
     * The factory receives the card type from the navigation arguments, so args must be readable
     * when the view model is first accessed.
     */
    private val photoSelectViewModel: PhotoSelectViewModel by viewModels {
        PhotoSelectViewModelFactory(lenApplication.userDetailsRepository, args.personalCardType)
    }

    /**
     * Holds the latest details from the observer and stays null until they arrive; every save path
     * skips saving the details while it is null.
     */
    private var loadedUserDetails: UserDetails? = null

    private val binding get() = _binding as FragmentPhotoSelectBinding

    override fun setupView(view: View) {
        super.setupView(view)

        // Both buttons start hidden: OK appears only after a new photo is picked, and delete
        // appears only once a photo is shown.
        binding.okButton.visibility = View.GONE
        binding.deleteButton.visibility = View.GONE

        binding.okButton.setOnClickListener { okButtonTapped() }
        binding.galleryButton.setOnClickListener { galleryButtonTapped() }
        binding.cameraButton.setOnClickListener { cameraButtonTapped() }

        binding.deleteButton.setOnClickListener { deleteButtonTapped() }

        // 画像は初期設定マスクがかかっている
        binding.selectedImageView.setClipToOutline(true)
        binding.personalCardImageView.setClipToOutline(true)

        binding.selectedImageView.setMaskBitmap(resources.getDrawable(R.drawable.photomask,  null)?.toBitmap())

        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resume for a recreated view.
        photoSelectViewModel.userDetailsLive.observe(viewLifecycleOwner) { userDetails ->
            userDetailsLoaded(userDetails)
        }
    }

    private fun userDetailsLoaded(userDetails: UserDetails?) {
        loadedUserDetails = userDetails

        // 画像設定 本人・パートナーと性別の組合せでテキトーに
        if(userDetails?.sex == UserSex.MALE && args.personalCardType == PersonalCardType.PERSONAL) {
            binding.personalCardImageView.setImageResource(R.drawable.card_102_clear)
            // Taking abs before negating keeps the card mirrored if this runs again on a later
            // update, where a plain negation would flip it back. Male cards are mirrored, while
            // female cards keep their current scale.
            binding.personalCardImageView.scaleX = abs(binding.personalCardImageView.scaleX) * -1
        }
        else if(userDetails?.sex == UserSex.MALE && args.personalCardType == PersonalCardType.PARTNER) {
            binding.personalCardImageView.setImageResource(R.drawable.card_101_clear)
            binding.personalCardImageView.scaleX = abs(binding.personalCardImageView.scaleX) * -1
        }
        else if(userDetails?.sex == UserSex.FEMALE && args.personalCardType == PersonalCardType.PERSONAL) {
            binding.personalCardImageView.setImageResource(R.drawable.card_101_clear)
        }
        else if(userDetails?.sex == UserSex.FEMALE && args.personalCardType == PersonalCardType.PARTNER) {
            binding.personalCardImageView.setImageResource(R.drawable.card_102_clear)
        }

        // テキスト表示
        binding.nameTextView.text = if (photoSelectViewModel.personalCardType == PersonalCardType.PERSONAL) {
            userDetails?.name
        } else {
            userDetails?.partnerName
        }

        // 画像
        userDetails?.photoBitmap(mContext, photoSelectViewModel.personalCardType)?.let{
            binding.deleteButton.visibility = View.VISIBLE

            binding.selectedImageView.setImageBitmap(it)
        }

    }
    private fun cameraButtonTapped() {
        startCameraImagePicker()
    }

    private fun deleteButtonTapped() {
        // realDelete is passed as the dialog's trailing callback, so nothing is removed until the
        // dialog invokes it.
        Common.instance?.confirmDialog(mContext,
            getString(R.string.PHOTOSELECT_CONFIRMBOX_DO_YOU_WANT_TO_DELETE_PICTURE),
            "",
            getString(R.string.CANCEL),
            null,
            getString(R.string.PHOTOSELECT_CONFIRMBOX_OK_DELETE_PICTURE)
        ) {
            realDelete()
        }
    }

    private fun realDelete() {

        // Removes the stored photo through the view model, clears the matching photo reference in
        // the cached details and saves them, then closes the screen.
        photoSelectViewModel.deletePhoto(mContext)
        loadedUserDetails?.removePhoto(photoSelectViewModel.personalCardType)
        loadedUserDetails?.let{
            photoSelectViewModel.save(it)
        }
        closeFragment()
    }

    private fun galleryButtonTapped() {
        startGalleryImagePicker()
    }

    private fun okButtonTapped() {
        // If no new photo was picked, OK only closes the screen and leaves stored data unchanged.
        if (photoSelectViewModel.photoChanged) {
            // The view's current rendering is passed as the bitmap to save, and the callback
            // receives the saved photo's URI.
            photoSelectViewModel.savePhoto(
                mContext,
                binding.selectedImageView.customDrawToBitmap(true)
            ) {
                // The URI goes into the field that matches the card type; for any other type
                // nothing is stored, but the details are still saved.
                when(photoSelectViewModel.personalCardType) {
                    PersonalCardType.PERSONAL -> loadedUserDetails?.personalPhotoUri = it
                    PersonalCardType.PARTNER -> loadedUserDetails?.partnerPhotoUri = it
                    else -> {}
                }

                loadedUserDetails?.let {
                    photoSelectViewModel.save(it)
                }
            }
        }

        closeFragment()
    }

    /**
     * Holds the URI of the temporary file handed to the camera. The camera result intent does not
     * carry the image when EXTRA_OUTPUT is set, so onActivityResult reads the URI back from here.
     */
    private var savedPhotoUri: Uri? = null

    private fun photoSelected(uri: Uri) {
        binding.deleteButton.visibility = View.VISIBLE

        // 画像変更したことをViewModelに通知
        photoSelectViewModel.photoChanged = true

        binding.selectedImageView.setEnabled(true)
        // Glide loads the picked URI into the preview asynchronously, and OK later saves whatever
        // the view draws.
        Glide.with(this).load(uri)
            .into(binding.selectedImageView)

        binding.okButton.visibility = View.VISIBLE
    }

    /**
     * A cancelled or failed picker fails both checks and changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_SELECT_GALLERY) {
            data?.data?.let { returnUri ->
                photoSelected(returnUri)
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE_CAMERA) {
            savedPhotoUri?.let{ photoSelected(it)}
        }
    }

    private fun startCameraImagePicker() {
        val intent = Intent()
        intent.action =  MediaStore.ACTION_IMAGE_CAPTURE

        // The camera writes into a new temporary file shared through this app's FileProvider
        // authority, which is the package name plus ".fileprovider". If createTmp returns null,
        // the intent is sent without an output location.
        ImageUtils.createTmp(mContext)?.let {
            FileProvider.getUriForFile(
                mContext,
                "${mContext.packageName}.fileprovider",
                it
            )?.also { uri ->
                savedPhotoUri = uri

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
        }
        // Both pickers are wrapped in a chooser with the same title and are told apart only by
        // their request code.
        startActivityForResult(
            Intent.createChooser(intent,
                getString(R.string.PHOTOSELECT_SELECT_PHOTO_TITLE)),
            REQUEST_IMAGE_CAPTURE_CAMERA
        )
    }

    private fun startGalleryImagePicker() {
        val intent = Intent()
        // Any image MIME type is accepted, and ACTION_GET_CONTENT returns the picked item's URI in
        // the result's data.
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent,
                getString(R.string.PHOTOSELECT_SELECT_PHOTO_TITLE)),
            REQUEST_IMAGE_SELECT_GALLERY
        )
    }
    override fun setupBinding(view: View) {
        super.setupBinding(view)

        // The binding getter casts _binding to this type, so it works only after this assignment.
        _binding = FragmentPhotoSelectBinding.bind(view)
    }

    companion object {
        /**
         * These request codes let onActivityResult route each result to the picker that produced
         * it.
         */
        const val REQUEST_IMAGE_SELECT_GALLERY = 200
        const val REQUEST_IMAGE_CAPTURE_CAMERA = 201
    }

}
