/*
 * Collects a recipe contribution (name, servings, cooking time, ingredients, steps, an optional
 * photo and an optional video) and hands it to UploadContributionToFirebaseService as one
 * RecipeUpload. Ingredients live in an in-memory list, while steps are written to AppDatabase and
 * read back only when the user submits. The mode field picks which editor section
 * updateLayoutForMode shows, and every photo route (camera, gallery, photo picker) ends in
 * processSelectedMedia, which rewrites the file or keeps compressed bytes and then shows a
 * preview. Video routes set videoPath, videoUri and mediaPath, which become upload extras.
 * hostActivity is set at start-up and cleared after a successful submit, and the asynchronous
 * callbacks check it first.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.AbstractContributeRecipeBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import model.RecipeStep;
import model.RecipeUpload;

import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.services.UploadContributionToFirebaseService;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.BitmapScaler;
import cc.seltavik.com.chefchili.utils.UriPathResolver;
import cc.seltavik.com.chefchili.utils.UserSession;

import listeners.LoginCallback;
import callback.UploadListener;

import com.seltavik.cc.global.R;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dragdrop.DragDropStepAdapter;
import adapter.IngredientAdapter;
import tasks.BackgroundTask;
import database.AppDatabase;

public class ContributeActivity extends BaseNavigationActivity {
	/**
	 * Assigned in initBinding; every view access goes through it, so nothing may touch views
	 * before onCreate has bound the layout.
	 */
	private AbstractContributeRecipeBinding binding;
	/**
	 * Set in initViews; holds the app locale, the guest-login flag and the in-app review counter
	 * used by this screen.
	 */
	private SharedPreferences preferences;
	/**
	 * Raw list of Ingredient, created empty in initViews and added to only by
	 * onAddIngredientClick; IngredientAdapter is given this same list, so notifyDataSetChanged
	 * shows new entries.
	 */
	public List ingredients;

	public IngredientAdapter ingredientAdapter;
	/**
	 * Replaced in validateAndSubmit with the steps stored in AppDatabase; buildRecipeData and
	 * validateIngredientsAndSubmit read it afterwards.
	 */
	private List steps;

	/**
	 * Absolute path of the file handed to the camera app as EXTRA_OUTPUT; handleImageResult reads
	 * it, and legacy capture mode leaves it null.
	 */
	private String tempImagePath;
	/**
	 * 0 shows the ingredient section, 1 the preparation-step builder, 2 the free-text method
	 * section; only updateLayoutForMode reads it.
	 */
	private int mode;
	private final int defaultMode = 0;
	/**
	 * Path of the chosen photo file; buildRecipeData sends it as the image path when it is
	 * non-empty.
	 */
	private String imagePath;
	/**
	 * A fresh empty .mp4 temp file made each time a video is chosen; it is sent as the recipe's
	 * video path, and clearContribution sets it to "" so buildRecipeData leaves the video out.
	 */
	private String mediaPath;
	private Bundle extras;
	/**
	 * JPEG bytes for the upload service; only the photo-picker route fills it, and the other
	 * routes reset it to null.
	 */
	private byte[] imageBytes;
	/**
	 * Created when an upload starts; enableAddStepButton treats non-null as "upload running", and
	 * a failed upload sets it back to null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * True for camera videos; compressAndUploadContribution uses it to choose between sending
	 * videoUri as a string or a file Uri built from videoPath.
	 */
	private boolean videoFromCamera;
	/**
	 * Set to this in initViews and cleared in onContributionSuccess; callbacks that may arrive
	 * late check it before touching the screen.
	 */
	private Activity hostActivity;
	/**
	 * Bitmap taken from the camera result; the scale and compress methods use it before falling
	 * back to decoding the file, and handleGalleryPick clears it.
	 */
	private Bitmap selectedBitmap = null;
	/**
	 * The wait-or-continue-in-background dialog shown when the progress dialog is cancelled during
	 * compression.
	 */
	private AlertDialog uploadDialog;
	/**
	 * Replaced in initViews by AppDatabase's suggested names; populateAdapters feeds it to the
	 * step unit dropdown.
	 */
	private ArrayList suggestedUnits = new ArrayList();
	private String videoPath;
	private Uri videoUri;
	/**
	 * True between onCompressStarted and onCompressSuccess; it decides whether cancelling the
	 * progress dialog asks the user or just dismisses.
	 */
	private boolean compressing;

	/**
	 * Handles the camera result (request 224). It takes tempImagePath and, when that is blank
	 * (legacy mode clears it), creates a new temp file so the later rewrite has somewhere to
	 * write. Legacy mode reads the small bitmap from the "data" extra; otherwise it decodes the
	 * file the camera wrote, retrying with the path parsed as a Uri. If the result has no extras,
	 * selectedBitmap is not reassigned here.
	 */
	private void handleImageResult(Intent data) {
		try {
			imagePath = tempImagePath;
			if (imagePath == null || imagePath.trim().isEmpty()) {
				imagePath = createImageTempFile().getAbsolutePath();
			}

			if (data != null && data.getExtras() != null) {
				if (AppUtils.isLegacyCaptureMode()) {
					selectedBitmap = (Bitmap) data.getExtras().get("data");
				} else {
					try {
						selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagePath)));
					} catch (IOException e) {
						e.printStackTrace();
						selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imagePath));
					}
				}
			}
			// Processing is posted 100 ms later on this thread's Handler rather than run inline;
			// any exception above skips it entirely.
			new Handler().postDelayed(this::processImageAfterDelay, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes delete=true, which marks a camera photo: only that route uses the legacy branch and
	 * the media-scanner broadcast.
	 */
	private void processImageAfterDelay() {
		processSelectedMedia(imagePath, null, true);
	}

	/**
	 * Chooses how to store the photo. For a camera photo in legacy mode, compressAndSaveImage
	 * rewrites the file. With no source Uri (camera or gallery), scaleAndSaveBitmap rewrites it.
	 * With a source Uri (photo picker), the file is left alone and compressed bytes are kept in
	 * memory. Example: a gallery content pick arrives with delete=false and sourceUri=null, so its
	 * copied file is rescaled in place.
	 */
	private void processSelectedMedia(String path, Uri sourceUri, boolean delete) {
		if (path != null && !path.trim().isEmpty()) {
			if (delete && AppUtils.isLegacyCaptureMode()) {
				// Clearing the bytes stops those of an earlier photo-picker pick from being passed
				// to the upload service with this new file.
				imageBytes = null;
				compressAndSaveImage(path);
			} else {
				if (sourceUri == null) {
					imageBytes = null;
					scaleAndSaveBitmap(path);
				} else {
					imageBytes = readCompressedImage(sourceUri);
				}
			}
		}
		// Only camera photos are announced to the media scanner; gallery and picker files are not.
		if (delete) {
			scanMediaFile(path);
		}
		showImagePreview(path);
	}

	/**
	 * Decodes the URI, limits the width to 720 px while keeping the aspect ratio, and returns JPEG
	 * bytes at quality 85. For example, 1440x1080 becomes 720x540, and 600x800 stays 600 wide. A
	 * picture that cannot be decoded gives null, so the image file is sent instead.
	 */
	private byte[] readCompressedImage(Uri uri) {
		Bitmap bitmapImage = null;
		try {
			// Opens the Uri read-only through the content resolver, so picker Uris work without a
			// file path; the descriptor is closed right after decoding.
			ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
			FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
			bitmapImage = BitmapFactory.decodeFileDescriptor(fileDescriptor);
			parcelFileDescriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmapImage == null) {
			return null;
		}
		int max = 720;
		if (bitmapImage.getWidth() < 720)
			max = bitmapImage.getWidth();
		int newHeight = (int) (bitmapImage.getHeight() * max / bitmapImage.getWidth());
		Bitmap resizedBitmap = AppUtils.scaleBitmap(bitmapImage, newHeight, max);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// If compress throws, the stream stays empty and an empty array is returned, not null.
		if (!resizedBitmap.isRecycled()) {
			try {
				resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		byte[] byteArray = baos.toByteArray();
		bitmapImage.recycle();
		return byteArray;
	}

	private void scanMediaFile(String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(path);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Overwrites the file at path with a JPEG at quality 95 that is at most 720 px wide. The
	 * source is selectedBitmap when there is one, otherwise the decoded file. Example: a 3000x2000
	 * file keeps max at 720 and gets height 2000*720/3000 = 480, so 720x480 is written; a 500x400
	 * file lowers max to 500 and keeps its size. Exceptions are printed, so the caller goes on to
	 * the preview either way.
	 */
	private void scaleAndSaveBitmap(final String path) {
		try {
			Bitmap inputBitmap = selectedBitmap;
			Bitmap scaledBitmap;
			int max = 720;
			if (inputBitmap != null) {
				// The camera bitmap is first fitted into a 720x720 box; the width of that result
				// then lowers max if it is under 720.
				Bitmap tempBitmap = BitmapScaler.scaleToFit(inputBitmap, 720, 720, BitmapScaler.ScaleMode.FIT);
				if (tempBitmap.getWidth() < max)
					max = tempBitmap.getWidth();
				scaledBitmap = AppUtils.scaleBitmap(tempBitmap, tempBitmap.getHeight() * max / tempBitmap.getWidth(), max);
				tempBitmap.recycle();
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;

				Bitmap bitmap = null;
				// A plain decode is tried first; when it throws or returns null, BitmapScaler's
				// scaled decode inside 720x720 is the fallback.
				if (!path.equalsIgnoreCase("")) {
					try {
						Bitmap tempBitmap;
						binding.photoButton.destroyDrawingCache();
						tempBitmap = BitmapFactory.decodeFile(path, options);
						bitmap = tempBitmap;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (bitmap == null) {
					bitmap = BitmapScaler.decodeScaledFile(path, 720, 720, BitmapScaler.ScaleMode.FIT);
				}
				if (bitmap.getWidth() < max)
					max = bitmap.getWidth();
				// Integer arithmetic keeps the aspect ratio, rounding the height down.
				int newHeight = (int) (bitmap.getHeight() * max / bitmap.getWidth());
				scaledBitmap = AppUtils.scaleBitmap(bitmap, newHeight, max);
				bitmap.recycle();
			}
			// The file is only written while the scaled bitmap is still usable, and that bitmap is
			// recycled after writing.
			if (!scaledBitmap.isRecycled()) {
				File file = new File(path);
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(file);
					scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!scaledBitmap.isRecycled()) {
					scaledBitmap.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Legacy-camera variant that writes at JPEG quality 100. A bitmap from the camera's "data"
	 * extra is written as it is, without scaling. Without one, the file is decoded (RGB_565) and
	 * scaled to exactly 720 px wide, which also enlarges small pictures: 480x640 becomes 720x960.
	 */
	private void compressAndSaveImage(final String path) {
		try {
			Bitmap imageBitmap = selectedBitmap;
			if (imageBitmap == null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;

				Bitmap bitmap = null;
				if (!path.equalsIgnoreCase("")) {
					try {
						Bitmap tempBitmap;
						binding.photoButton.destroyDrawingCache();
						tempBitmap = BitmapFactory.decodeFile(path, options);
						bitmap = tempBitmap;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (bitmap == null) {
					bitmap = BitmapScaler.decodeScaledFile(path, 720, 720, BitmapScaler.ScaleMode.FIT);
				}
				imageBitmap = bitmap;
				int newHeight = (int) (720 * imageBitmap.getHeight() / imageBitmap.getWidth());
				imageBitmap = AppUtils.scaleBitmap(imageBitmap, newHeight, 720);
				bitmap.recycle();
			}
			// The null check covers the case where no bitmap could be obtained at all.
			if (imageBitmap != null && !imageBitmap.isRecycled()) {
				File file = new File(path);
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(file);
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!imageBitmap.isRecycled()) {
					imageBitmap.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the three autocomplete fields of the preparation-step builder. Ingredient suggestions
	 * come only from ingredients already added, unit suggestions come from suggestedUnits, and
	 * action times come from a string-array resource. The adapters are rebuilt each time mode 1 is
	 * shown, so they reflect the ingredient list at that moment.
	 */
	private void populateAdapters() {
		binding.stepIngredientInput.requestFocus();
		if (ingredients != null) {
			List ingredientNames = new ArrayList();
			for (Iterator it = ingredients.iterator(); it.hasNext(); ) {
				ingredientNames.add(((Ingredient) it.next()).getName());
			}
			ArrayAdapter ingredientAdapter = new ArrayAdapter(this, R.layout.one_item_ingredient_add, ingredientNames.toArray());
			binding.stepIngredientInput.setAdapter(ingredientAdapter);
		}

		if (suggestedUnits != null) {
			ArrayAdapter unitAdapter = new ArrayAdapter(this, R.layout.one_item_ingredient_add, suggestedUnits.toArray());
			binding.stepUnitInput.setAdapter(unitAdapter);
		}

		String[] actionTimes = getResources().getStringArray(R.array.action_time_array);
		if (actionTimes != null) {
			ArrayAdapter timeAdapter = new ArrayAdapter(this, R.layout.one_item_ingredient_add, actionTimes);
			binding.stepActionInput.setAdapter(timeAdapter);
		}
	}

	/**
	 * Returns to the mode-selection panel: the editor panel becomes INVISIBLE, the back button
	 * shows, submit and the mode-change button are hidden. It also loads the ingredient unit
	 * dropdown from AppDatabase on the calling thread. The mode field is left unchanged.
	 */
	private void showPreparationEditor() {
		binding.backButton.setVisibility(View.VISIBLE);
		binding.submitButton.setVisibility(View.GONE);
		binding.ingredientNameInput.requestFocus();
		binding.modeMenuContainer.setVisibility(View.VISIBLE);
		binding.continueContainer.setVisibility(View.GONE);
		binding.modeSelectionPanel.setVisibility(View.VISIBLE);
		binding.editorPanel.setVisibility(View.INVISIBLE);
		binding.modeChangeButton.setVisibility(View.GONE);
		List unitsList = AppDatabase.getInstance(ContributeActivity.this).getUnits();
		ArrayAdapter unitAdapter = new ArrayAdapter(this, R.layout.one_item_unit, unitsList.toArray());
		binding.ingredientUnitInput.setAdapter(unitAdapter);
	}

	/**
	 * Uses the system photo picker only when the platform supports it and the caller asks for it;
	 * its result goes to handlePhotoPickerResult. Otherwise an ACTION_PICK chooser starts with
	 * request 532, which onActivityResult routes to handleGalleryPick.
	 */
	private void pickImageFromGallery(boolean preferPhotoPicker) {
		if (AppUtils.isPhotoPickerSupported() && preferPhotoPicker) {
			photoPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
		} else {
			Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			galleryIntent.setType("image/*");
			startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.select_file_msg)), 532);
		}
	}

	/**
	 * Video counterpart of pickImageFromGallery: the picker result goes to
	 * handleVideoPickerResult, and the chooser uses request 533, handled by handleGalleryVideo.
	 */
	private void pickVideoFromGallery(boolean preferPhotoPicker) {
		if (AppUtils.isPhotoPickerSupported() && preferPhotoPicker) {
			videoPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build());
		} else {
			Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			galleryIntent.setType("video/*");
			startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.select_file_msg)), 533);
		}
	}

	/**
	 * Builds a new DragDropStepAdapter over AppDatabase's full preparation step list each time and
	 * attaches it to one of the two lists, chosen by the flag. Builder steps and method steps go
	 * through the same insertStep and getPreparationStepList store, and clearContribution
	 * refreshes both lists after clearing it.
	 */
	public void refreshStepList(boolean isPreparationList) {
		DragDropStepAdapter stepAdapter = new DragDropStepAdapter(this, R.layout.one_item_preparation_step_contribute,
				AppDatabase.getInstance(this).getPreparationStepList(),
				new String[]{"description"},
				new int[]{R.id.description},
				R.id.swap, isPreparationList);

		if (isPreparationList) {
			binding.preparationStepList.setDragNDropAdapter(stepAdapter);
		} else {
			binding.methodStepList.setDragNDropAdapter(stepAdapter);
		}
	}

	/**
	 * Previews the photo on photoButton with a two-pass decode: first only the bounds are read,
	 * then the image is decoded with inSampleSize set to the smaller of the width and height
	 * ratios to the button size, and finally it is scaled to 100x100. Example: a 2000x1500 file on
	 * a 200x150 button gives min(10, 10) = 10. The view is only updated when the file exists.
	 */
	private void showImagePreview(String imagePath)
	{
		int targetW = binding.photoButton.getWidth();
		int targetH = binding.photoButton.getHeight();

		/* Get the size of the image */
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
		// no pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;
		int scaleFactor = 1;
		/* Figure out which way needs to be reduced less */
		if ((targetW > 0) || (targetH > 0))
		{
			scaleFactor = Math.min(photoW / targetW, photoH / targetH);
		}

		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;
		/* Decode the JPEG file into a Bitmap */
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);

		/* Associate the Bitmap to the ImageView */
		File imgFile = new File(imagePath);
		if (imgFile.exists())
		{
			try
			{
				binding.photoButton.destroyDrawingCache();
				binding.photoButton.setImageResource(0);
				binding.photoButton.setImageBitmap(AppUtils.scaleBitmap(bitmap,100,100));
			}
			catch (OutOfMemoryError e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private void handleGalleryPick(Intent data) {
		try {
			selectedBitmap = null;
			final Uri imageUri = data.getData();
			if (AppUtils.isUnsupportedUri(ContributeActivity.this, imageUri)) {
				AppUtils.showToast(ContributeActivity.this, getResources().getString(R.string.msg_unsupported_media_format));
			} else {
				if (imageUri.getScheme().equalsIgnoreCase("content")) {
					final ProgressDialog progressDialog = new ProgressDialog(ContributeActivity.this);
					progressDialog.setMessage(getString(R.string.loading_data));
					progressDialog.setCancelable(false);
					new BackgroundTask() {
						@Override
						protected void onPreExecute() {
							// The dialog is not cancelable, so the user cannot act until the copy
							// finishes and onPostExecute dismisses it.
							progressDialog.show();
						}

						@Override
						protected void onPostExecute() {
							progressDialog.dismiss();
							// Runs after the copy, using the imagePath that doInBackground set.
							processSelectedMedia(imagePath, null, false);
						}

						@Override
						protected void doInBackground() {
							// Content Uris whose string begins with the com.google.android prefix
							// are copied through copyContentUri under a generated name. Other
							// content Uris are resolved to a file path and copied; if copyFile
							// reports failure, imagePath keeps the resolved source path.
							if (data.getDataString().startsWith("content://com.google.android")) {
								String path = AppUtils.copyContentUri(imageUri, AppUtils.generateFileName(), ContributeActivity.this);
								imagePath = new AppUtils.FilePathResult(path, "0").path;
							} else {
								imagePath = AppUtils.resolveFilePath(imageUri, ContributeActivity.this);
								String newPath = AppUtils.getMediaDirectory(ContributeActivity.this).getAbsolutePath() + "/" + AppUtils.generateFileName();
								boolean success = AppUtils.copyFile(new File(imagePath), new File(newPath));
								if (success)
									imagePath = newPath;
							}
						}
					}.execute();
				} else if (imageUri.getScheme().equalsIgnoreCase("file")) {
					imagePath = data.getDataString().replace("file://", "");
					processSelectedMedia(imagePath, null, false);
				} else {
					imagePath = AppUtils.resolveFilePath(imageUri, ContributeActivity.this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the camera with request 224. In legacy mode no output file is given, and both paths
	 * are cleared so handleImageResult creates a fresh file and uses the bitmap from the "data"
	 * extra. Otherwise the camera only starts when some app handles ACTION_IMAGE_CAPTURE and the
	 * temp file could be created. It then receives a FileProvider content Uri (authority: package
	 * name + ".provider"), and the plain path is kept in tempImagePath.
	 */
	private void launchCameraIntent() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (AppUtils.isLegacyCaptureMode()) {
			imagePath = null;
			tempImagePath = null;
			startActivityForResult(cameraIntent, 224);
		} else if (cameraIntent.resolveActivity(getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageTempFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (photoFile != null) {
				tempImagePath = photoFile.getAbsolutePath();
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", photoFile));
				startActivityForResult(cameraIntent, 224);
			}
		}
	}

	/**
	 * File.createTempFile adds a unique number between the prefix and ".jpg", so two calls in the
	 * same millisecond still give different files.
	 */
	private File createImageTempFile() throws IOException {
		String timeStamp = String.valueOf(System.currentTimeMillis());
		String imageFileName = "contribute_media_" + timeStamp + "_";
		File storageDir = AppUtils.getMediaDirectory(ContributeActivity.this);
		File image = File.createTempFile(imageFileName, ".jpg", storageDir);
		return image;
	}

	/**
	 * Prepares a temp .mp4 and its FileProvider Uri, then starts ACTION_VIDEO_CAPTURE with request
	 * 225 when some app handles it. Only when the photo picker is unsupported is that Uri passed
	 * as EXTRA_OUTPUT and stored in videoUri and videoPath. Otherwise both stay null, and
	 * handleCapturedVideo takes them from the returned intent.
	 */
	private void launchVideoCapture() {
		Uri capturedVideoUri = null;
		File videoFile = null;
		try {
			videoFile = createVideoTempFile();

			capturedVideoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", videoFile);
		} catch (Exception e) {
			e.printStackTrace();
			capturedVideoUri = null;
		}
		Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// Grants the capturing app write access to the content Uri it may be given as
		// EXTRA_OUTPUT.
		videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		videoFromCamera = true;
		videoPath = null;
		videoUri = null;
		// videoFile is non-null here, because capturedVideoUri is only non-null when
		// createVideoTempFile succeeded.
		if (capturedVideoUri != null && !AppUtils.isPhotoPickerSupported()) {
			videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedVideoUri);
			videoUri = capturedVideoUri;
			videoPath = videoFile.getAbsolutePath();
		}
		if (videoIntent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(videoIntent, 225);
		}
	}

	private File createVideoTempFile() throws IOException {
		String timeStamp = String.valueOf(System.currentTimeMillis());
		String videoFileName = "contribute_media_" + timeStamp + "_";
		File storageDir = AppUtils.getMediaDirectory(ContributeActivity.this);
		File video = File.createTempFile(videoFileName, ".mp4", storageDir);
		return video;
	}

	/**
	 * Each call creates a new empty mediaPath file. A videoUri already set by launchVideoCapture
	 * (the EXTRA_OUTPUT case) is kept; otherwise the Uri returned by the capture app is used and
	 * resolved to a path. The thumbnail is then refreshed.
	 */
	private void handleCapturedVideo(Uri data) {
		try {
			videoFromCamera = true;
			mediaPath = createVideoTempFile().getAbsolutePath();
			if (videoUri == null) {
				videoUri = data;
				videoPath = UriPathResolver.resolve(this, videoUri);
			}
			showSelectedImage(videoUri, videoPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts an optional leading '-' followed by one or more ASCII digits; characters at or below
	 * '/' or at or above ':' are exactly those outside '0'..'9'. Examples: "42" and "-7" give
	 * true; "", "-", "4.5" and " 4" give false. Callers trim before calling.
	 */
	public boolean isNumeric(String str) {
		if (str == null) {
			return false;
		}
		int sz = str.length();
		if (sz == 0) {
			return false;
		}
		boolean hasAtLeastOneDigit = false;
		int i = 0;
		if (str.charAt(0) == '-') {
			if (sz == 1) {
				return false;
			}
			i = 1;
		}
		while (i < sz) {
			if (str.charAt(i) <= '/' || str.charAt(i) >= ':') {
				return false;
			}
			hasAtLeastOneDigit = true;
			i++;
		}
		return hasAtLeastOneDigit;
	}

	/**
	 * Case-insensitive match against each stored name after trimming it; the caller passes an
	 * already trimmed name, so " Salt " and "salt" count as the same ingredient.
	 */
	private boolean containsIngredient(List list, String name) {
		for (Ingredient ingredient : (List<Ingredient>) list) {
			if (ingredient.getName().trim().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the RecipeUpload from the current fields and starts the upload straight away;
	 * validation must already have happened.
	 */
	private void submitContribution() {
		compressAndUploadContribution(buildRecipeData());
	}

	/**
	 * Submit, the photo button and the video thumbnail stay disabled while the upload runs. The
	 * screen closes through onContributionSuccess; a failed upload turns them back on.
	 */
	private void compressAndUploadContribution(RecipeUpload recipeUpload) {
		binding.submitButton.setTextColor(ContextCompat.getColor(ContributeActivity.this, R.color.gray));
		binding.submitButton.setEnabled(false);
		binding.photoButton.setEnabled(false);
		binding.videoThumbnail.setEnabled(false);
		ArrayList<RecipeUpload> arrayList = new ArrayList<RecipeUpload>();
		arrayList.add(recipeUpload);
		// Reset first so that cancelling the progress dialog before onCompressStarted only
		// dismisses it.
		compressing = false;
		progressDialog = new ProgressDialog(ContributeActivity.this);
		progressDialog.setMessage(getString(R.string.video_compressing));
		progressDialog.setCanceledOnTouchOutside(false);
		// Cancelling during compression asks the user: "wait" shows the progress dialog again, and
		// "background" closes the screen through onContributionSuccess. Callbacks arriving after
		// that see a null hostActivity and do nothing.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (compressing) {
					AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
					builder.setMessage(R.string.video_upload_in_progress_msg)
							.setPositiveButton(R.string.upload_wait, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (progressDialog != null) {
										progressDialog.show();
									}
								}
							})
							.setNegativeButton(R.string.upload_background, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (uploadDialog != null && uploadDialog.isShowing()) {
										uploadDialog.dismiss();
										AppUtils.showToast(hostActivity, R.string.video_upload_in_progress_behavior_msg);
									}
									onContributionSuccess();
									if (progressDialog != null) {
										progressDialog.dismiss();
									}
								}
							})
							.setCancelable(false);
					uploadDialog = builder.create();
					uploadDialog.show();
				} else {
					progressDialog.dismiss();
				}
			}
		});
		// Logs the screen view and two events; the second event's label says whether the user is a
		// guest or a primary user.
		AnalyticsTracker.getInstance(this).logScreen("Contribute submitted");
		AnalyticsTracker.getInstance(this).logEvent("user_contribution", "Review Contribution", "Contribution Added");
		AnalyticsTracker.getInstance(this).logEvent("user_contribution", "Review " + "Contribution", "Contribution Added" + (UserSession.isGuest() ? " by guest" : " by primary"));
		Intent contributionIntent = new Intent(ContributeActivity.this, UploadContributionToFirebaseService.class);
		System.out.println("compressAndUploadContribution: videoPath:" + videoPath);
		// The path extra is put even when it is null, that is, when no video was chosen.
		contributionIntent.putExtra("videoInputPath", videoPath);
		// Camera videos send videoUri as a String extra; other videos with a path send a file Uri
		// as a Parcelable extra under the same key.
		if (videoFromCamera && videoUri != null) {
			contributionIntent.putExtra("videoInputPathUri", videoUri.toString());
		} else if (videoPath != null) {
			contributionIntent.putExtra("videoInputPathUri", Uri.fromFile(new File(videoPath)));
		}

		// The recipe is passed as a one-element list together with imageBytes, which is null
		// unless the photo came from the photo picker.
		UploadContributionToFirebaseService.startUpload(ContributeActivity.this, contributionIntent, arrayList, imageBytes, new UploadListener() {
			@Override
			public void onUploadFinished() {
				System.out.println("Contribution task finished");
				if (hostActivity != null) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					onContributionSuccess();
				}
			}

			@Override
			public void onUploadFailure(Exception e) {
				System.out.println("Video Upload fail");
				if (hostActivity != null) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						// Nulling the dialog lets the 4 s timer in onSubmitClick re-enable submit
						// after a later attempt that stops before an upload starts.
						progressDialog = null;
					}
					binding.submitButton.setTextColor(ContextCompat.getColor(ContributeActivity.this, R.color.white));
					binding.submitButton.setEnabled(true);
					binding.photoButton.setEnabled(true);
					binding.videoThumbnail.setEnabled(true);
					AppUtils.showToast(hostActivity, R.string.upload_failed_msg);
				}
			}

			@Override
			public void onUploadProgress(int progress) {
				System.out.println("Contribute upload progress:" + Math.round(progress) + "%");
			}

			@Override
			public void onCompressStarted() {
				if (hostActivity != null) {
					compressing = true;
					if (progressDialog != null) {
						// Dialogs must be shown on the UI thread, so the show is posted with
						// runOnUiThread whatever thread reports the compression start.
						runOnUiThread(this::showProgressDialog);
					}
				}
				System.out.println("Video compress started");
			}

			@Override
			public void onCompressProgress(float progress) {
				if (hostActivity != null && progressDialog != null) {
					// Values below 1 leave the message unchanged; 42.6 is shown as "<compressing
					// text>: 43%".
					if (progress >= 1.0f) {
						progressDialog.setMessage(getString(R.string.video_compressing) + ": " + Math.round(progress) + "%");
					}
				}
			}

			@Override
			public void onCompressSuccess() {
				if (hostActivity != null) {
					// Clearing the flag means a later cancel just dismisses; the upload itself
					// still ends through onUploadFinished or onUploadFailure.
					compressing = false;
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (uploadDialog != null && uploadDialog.isShowing()) {
						uploadDialog.dismiss();
					}
				}
				System.out.println("Video compress success");
			}

			private void showProgressDialog() {
				progressDialog.show();
			}
		});
	}

	/**
	 * Clears the stored steps, shows the success toast and re-arms the guest-login flag. It bumps
	 * the review counter, then finishes 300 ms later so the toast gets a moment on screen. It runs
	 * once: hostActivity is cleared, so the upload callbacks that come later are ignored.
	 */
	private void onContributionSuccess() {
		AppDatabase.getInstance(hostActivity).clearAll();
		AppUtils.showToast(hostActivity, R.string.your_contribution_has_been_made_successfully);
		preferences.edit().putBoolean("sp_guest_login_show", true).apply();
		updateReviewCounter();
		new Handler().postDelayed(this::finish,300);
		hostActivity = null;
	}

	/**
	 * Flattens the form into a RecipeUpload. Each ingredient becomes "name|quantity|unit", plus
	 * "|note" when a note is present, so Rice, 2, cup becomes "Rice|2|cup". Step descriptions are
	 * trimmed and joined with "|", so "Boil water" and "Add rice" become "Boil water|Add rice".
	 * Ingredients, image path and video path are set only when non-empty.
	 */
	private RecipeUpload buildRecipeData() {
		List ingredientData = new ArrayList<String>();
		if (ingredients != null && ingredients.size() > 0) {
			for (Iterator iterator = ingredients.iterator(); iterator.hasNext(); ) {
				Ingredient ingredient = (Ingredient) iterator.next();
				StringBuilder sb = new StringBuilder();
				sb.append(ingredient.getName());
				sb.append("|");
				sb.append(ingredient.getQuantity());
				sb.append("|");
				sb.append(ingredient.getUnit());
				if (ingredient.getNote() != null && !ingredient.getNote().equals("")) {
					sb.append("|");
					sb.append(ingredient.getNote());
				}
				ingredientData.add(sb.toString());
			}
		}

		StringBuilder stepData = new StringBuilder();
		for (int i = 0; i < steps.size(); i++) {
			if (i > 0) {
				stepData.append("|");
			}
			stepData.append(((RecipeStep) steps.get(i)).getDescription().trim());
		}

		RecipeUpload recipe = new RecipeUpload();
		recipe.setAppCode("cc");
		recipe.setSource("cc");
		recipe.setTimestamp(String.valueOf(System.currentTimeMillis()));
		recipe.setAppName(getString(R.string.app_name_english_sort));
		recipe.setVersion("1025");
		recipe.setUserId(UserSession.getCurrentUserId(this));
		recipe.setStatus(0);
		recipe.setRecipeName(binding.recipeNameInput.getText().toString().trim());
		// parseInt relies on validateAndSubmit having accepted any non-empty servings or cooking
		// time as numeric; an empty field becomes 0.
		recipe.setServings(binding.servingsInput.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(binding.servingsInput.getText().toString().trim()));
		recipe.setCookingTime(binding.cookingTimeInput.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(binding.cookingTimeInput.getText().toString().trim()));
		if (ingredientData.size() > 0) {
			recipe.setIngredients(ingredientData);
		}
		recipe.setSteps(stepData.toString());
		// Falls back to "en" when no app language has been stored.
		recipe.setLocale(preferences.getString("sp_selected_app_language_locale", "en"));
		if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
			recipe.setImagePath(imagePath);
		}
		if (mediaPath != null && !mediaPath.equalsIgnoreCase("")) {
			recipe.setVideoPath(mediaPath);
		}
		return recipe;
	}

	private void initBinding() {
		binding = DataBindingUtil.setContentView(this, R.layout.contribute_recipe);
	}

	/**
	 * hostActivity is set first so the background loader and later callbacks can use it.
	 * AppDatabase is cleared before the loader runs, so steps left from an earlier visit never
	 * appear. The servings dropdown offers 2, 4, 6 and 8, and the screen opens on the
	 * mode-selection panel. A "recipe_name" extra prefills the name field.
	 */
	private void initViews() {
		hostActivity = this;
		extras = getIntent().getExtras();
		preferences = getPrefs(this);
		setActionBarTitle(getString(R.string.sub_title_contribute));
		setUpAdBanner();
		binding.recipeNameInput.setSelection(binding.recipeNameInput.length());
		suggestedUnits = AppDatabase.getInstance(ContributeActivity.this).getSuggestedNames();
		if (extras != null && extras.getString("recipe_name", "") != null) {
			binding.recipeNameInput.setText(extras.getString("recipe_name", ""));
		}
		AppDatabase.getInstance(this).clearAll();
		new IngredientLoader(this).execute();
		String[] servingOptions = {"2", "4", "6", "8"};
		ArrayAdapter servingsAdapter = new ArrayAdapter(this, R.layout.one_item_unit, servingOptions);
		binding.servingsInput.setAdapter(servingsAdapter);
		ingredients = new ArrayList();
		steps = new ArrayList();
		showPreparationEditor();
	}

	/**
	 * Refreshes the session; when its state is 0 it restarts the session, finishes this screen and
	 * returns true, so onCreate stops before any layout is bound. Otherwise it logs the screen
	 * view.
	 */
	private boolean redirectIfNotLoggedIn() {
		AppSession.refresh();
		if (AppSession.state == 0) {
			AppSession.restart(this);
			finish();
			return true;
		}
		AnalyticsTracker.getInstance(this).logScreen("Contribute page");
		return false;
	}

	/**
	 * A stored -1 (the default) means no contribution has been counted yet, so the first success
	 * prompts for a review and stores 0. Later successes store 1, 2, 3, and the next reaches 4,
	 * which prompts and resets to 0. Prompts therefore come on the 1st, 5th, 9th contribution and
	 * so on.
	 */
	private void updateReviewCounter() {
		int newContributionCount = preferences.getInt("sp_inapp_review_new_contribute_counter", -1);
		boolean reviewTriggered = false;
		if (newContributionCount == -1) {
			reviewTriggered = true;
			newContributionCount = 0;
		}
		int updatedCount = newContributionCount + 1;
		if (reviewTriggered || updatedCount == 4) {
			showInAppReviewPrompt(this, "New contribute");
			updatedCount = 0;
		}
		preferences.edit().putInt("sp_inapp_review_new_contribute_counter", updatedCount).apply();
	}

	/**
	 * Checks in order: name present; cooking time, if given, numeric and above 0; servings, if
	 * given, numeric and from 1 to 8; at least one ingredient; at least one stored step. The first
	 * failure shows its toast and stops. Example: servings "10" or cooking time "-5" is rejected.
	 * Steps are reloaded from AppDatabase, so the submitted order is the one the drag-drop lists
	 * hold.
	 */
	public void validateAndSubmit() {
		if (!binding.recipeNameInput.getText().toString().trim().equalsIgnoreCase("")) {
			if (!binding.cookingTimeInput.getText().toString().trim().equalsIgnoreCase("") && (!isNumeric(binding.cookingTimeInput.getText().toString().trim()) || Integer.parseInt(binding.cookingTimeInput.getText().toString().trim()) <= 0)) {
				AppUtils.showToast(this, R.string.enter_valid_cooking_time);
			} else if (!binding.servingsInput.getText().toString().trim().equalsIgnoreCase("") && (!isNumeric(binding.servingsInput.getText().toString().trim()) || Integer.parseInt(binding.servingsInput.getText().toString().trim()) <= 0 || Integer.parseInt(binding.servingsInput.getText().toString().trim()) > 8)) {
				AppUtils.showToast(this, R.string.enter_valid_servings);
			} else {
				if (ingredients == null || ingredients.size() <= 0) {
					AppUtils.showToast(ContributeActivity.this, R.string.add_atleast_one_ingredient_msg);
				} else {
					steps = AppDatabase.getInstance(this).getPreparationSteps();
					if (steps != null && steps.size() > 0) {
						// A guest who is not required to log in submits without a login prompt.
						// A logged-in user also goes straight through, and only that path sets
						// result code 713 for the caller.
						if (UserSession.getLoggedInUser() == null) {
							if (AppUtils.shouldRequireLogin(ContributeActivity.this,true)) {
								// After a successful login a progress dialog stays up for 5 s
								// before the blocked-user check runs; only a user who is not
								// blocked goes on to submit.
								showLoginPrompt(true, getString(R.string.contribute_login_msg), null, true, true, false, new LoginCallback() {
									@Override
									public void onSuccess() {
										if (hostActivity != null) {
											AnalyticsTracker.getInstance(hostActivity).logEvent("login_behaviour", "Firebase login", "from contribute");
											final ProgressDialog progressDialog = new ProgressDialog(hostActivity);
											progressDialog.setMessage(getString(R.string.loading_data));
											progressDialog.show();
											System.out.println("Contribute login success call");
											new Handler().postDelayed(() -> onLoginDelayElapsed(progressDialog), 5000);
										}
									}

									private void onLoginDelayElapsed(ProgressDialog dialog) {
										dialog.dismiss();
										System.out.println("Contribute login success call delay");
										if (AppUtils.checkUserNotBlocked(hostActivity, which -> onBlockedDialogClick(which))) {
											System.out.println("Contribute login: user not blocked");
											validateIngredientsAndSubmit();
										} else {
											System.out.println("Contribute login user blocked");
										}
									}

									// A click reported with which equal to 1 closes the screen;
									// any other value leaves it open.
									private void onBlockedDialogClick(int which) {
										System.out.println("Contribute login user blocked click");
										if (which == 1) {
											hostActivity.finish();
										}
									}

									@Override
									public void onProgress(int requestCode, int percent) {
									}

									@Override
									public void onFailure() {
									}

									@Override
									public void start() {
									}
								});
							} else {
								validateIngredientsAndSubmit();
							}
						} else {
							setResult(713);
							validateIngredientsAndSubmit();
						}
					} else {
						AppUtils.showToast(this, R.string.add_atleast_one_preparation_step_msg);
					}
				}
			}
		} else {
			AppUtils.showToast(this, R.string.please_enter_the_name_recipe_contribution_msg);
		}
	}

	/**
	 * Counts the ingredients whose trimmed, lower-cased name appears as a substring of at least
	 * one lower-cased step description. Example: ingredients Rice and Salt with the single step
	 * "Boil the rice" give 1 of 2, so a dialog reports "1 <message>" and lets the user submit
	 * anyway or go back to edit. Substring matching also counts "rice" inside "ricecakes".
	 */
	private void validateIngredientsAndSubmit() {
		int validIngredients = 0;
		if (ingredients != null && ingredients.size() > 0) {
			for (Ingredient ingredient : (List<Ingredient>) this.ingredients) {
				for (RecipeStep step : (List<RecipeStep>) steps) {
					if (step.getDescription().toLowerCase().contains(ingredient.getName().trim().toLowerCase())) {
						validIngredients += 1;
						break;
					}
				}
			}
		}
		if (validIngredients == this.ingredients.size()) {
			submitContribution();
		} else {
			int invalidIngredients = this.ingredients.size() - validIngredients;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(invalidIngredients + " " + getString(R.string.ingredient_missing_in_contribution1)).setPositiveButton(R.string.contribute_button_text, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					submitContribution();
				}
			}).setNegativeButton(R.string.add_text_button_personalize, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Order matters: the session check runs before any layout is set, initViews needs the binding,
	 * and listeners are attached last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (redirectIfNotLoggedIn()) {
			return;
		}
		initBinding();
		initViews();
		bindListeners();
	}

	/**
	 * Launchers are registered as field initializers so registration happens before the activity
	 * is started, as AndroidX requires.
	 */
	ActivityResultLauncher<PickVisualMediaRequest> photoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> handlePhotoPickerResult(uri));

	ActivityResultLauncher<PickVisualMediaRequest> videoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> handleVideoPickerResult(uri));

	/**
	 * A null Uri means the user left the picker without choosing. The Uri is passed on with the
	 * path, so processSelectedMedia keeps compressed bytes from it and leaves the file itself
	 * unchanged.
	 */
	private void handlePhotoPickerResult(Uri uri) {
		if (uri != null) {
			System.out.println("PhotoPicker: Selected URI: " + uri);
			if (AppUtils.isUnsupportedUri(ContributeActivity.this, uri)) {
				AppUtils.showToast(ContributeActivity.this, getResources().getString(R.string.msg_unsupported_media_format));
			} else {
				imagePath = AppUtils.resolveFilePath(uri, ContributeActivity.this);
				processSelectedMedia(imagePath, uri, false);
			}
		} else {
			System.out.println("PhotoPicker: No media selected");
		}
	}

	private void handleVideoPickerResult(Uri uri) {
		if (uri != null) {
			System.out.println("VideoPicker: Selected URI: " + uri);
			handleGalleryVideo(uri);
		} else {
			System.out.println("VideoPicker: No media selected");
		}
	}

	/**
	 * Shared by the video picker and the request-533 chooser. An unsupported format only shows a
	 * toast and keeps the previous video state. Otherwise the video is marked as not from the
	 * camera, a new mediaPath is created, and the field videoUri (shadowed by the parameter, hence
	 * this.) and videoPath are set before the thumbnail is drawn.
	 */
	private void handleGalleryVideo(Uri videoUri) {
		try {
			String filePath = UriPathResolver.resolve(this, videoUri);
			System.out.println("videoSelectedFromGallery: path:" + filePath);
			if (!AppUtils.isSupportedFormat(this, filePath)) {
				AppUtils.showToast(this, getResources().getString(R.string.msg_unsupported_media_format));
			} else {
				videoFromCamera = false;
				mediaPath = createVideoTempFile().getAbsolutePath();
				this.videoUri = videoUri;
				videoPath = filePath;
				showSelectedImage(videoUri, filePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads all known ingredient names in the background and, in onPostExecute, attaches them to
	 * the ingredient name field's autocomplete using hostActivity as the context.
	 */
	private class IngredientLoader extends BackgroundTask {
		private List names;
		private final Context context;

		public IngredientLoader(Context ctx) {
			context = ctx;
		}

		@Override
		protected void doInBackground() {
			names = AppDatabase.getInstance(context).getIngredientNames();
		}

		@Override
		protected void onPostExecute() {
			binding.ingredientNameInput.setAdapter(new ArrayAdapter(hostActivity, R.layout.one_item_ingredient_add, names.toArray()));
		}

		@Override
		protected void onPreExecute() {
		}
	}

	/**
	 * Refuses with a toast while no ingredient has been added. Otherwise it swaps the
	 * mode-selection panel for the editor and shows the section for the current mode. Mode 0 hides
	 * the footer and disables submit, mode 1 rebuilds the builder's autocomplete adapters, and
	 * mode 2 focuses the method input. Any other value leaves the sections as they were.
	 */
	private void updateLayoutForMode() {
		List ingredientList = ingredients;
		if (ingredientList != null && ingredientList.size() > 0) {
			binding.modeSelectionPanel.setVisibility(View.INVISIBLE);
			binding.editorPanel.setVisibility(View.VISIBLE);
			binding.modeMenuContainer.setVisibility(View.GONE);
			binding.continueContainer.setVisibility(View.VISIBLE);
			binding.backButton.setVisibility(View.GONE);
			binding.submitButton.setVisibility(View.VISIBLE);
			AppUtils.hideKeyboard(ContributeActivity.this);
			switch (mode) {
				case 0:
					binding.ingredientSection.setVisibility(View.VISIBLE);
					binding.preparationSection.setVisibility(View.GONE);
					binding.methodSection.setVisibility(View.GONE);
					binding.modeChangeButton.setVisibility(View.GONE);
					binding.footerLayout.setVisibility(View.GONE);
					binding.submitButton.setEnabled(false);
					break;
				case 1:
					binding.ingredientSection.setVisibility(View.GONE);
					binding.preparationSection.setVisibility(View.VISIBLE);
					binding.methodSection.setVisibility(View.GONE);
					binding.modeChangeButton.setVisibility(View.VISIBLE);
					binding.submitButton.setEnabled(true);
					binding.footerLayout.setVisibility(View.VISIBLE);
					populateAdapters();
					break;
				case 2:
					binding.ingredientSection.setVisibility(View.GONE);
					binding.preparationSection.setVisibility(View.GONE);
					binding.methodSection.setVisibility(View.VISIBLE);
					binding.modeChangeButton.setVisibility(View.VISIBLE);
					binding.methodInput.requestFocus();
					binding.footerLayout.setVisibility(View.VISIBLE);
					binding.submitButton.setEnabled(true);
					break;
				default:
					break;
			}
		} else {
			AppUtils.showToast(ContributeActivity.this, R.string.add_atleast_one_ingredient_msg);
		}
	}

	private void switchToPreparationMode(View v) {
		mode = 1;
		updateLayoutForMode();
	}

	private void switchToStepMode(View v) {
		mode = 2;
		updateLayoutForMode();
	}

	/**
	 * Changing the step style discards all steps and the video, so the user has to confirm; cancel
	 * only dismisses.
	 */
	private void confirmModeChange(View v) {
		(new AlertDialog.Builder(this))
				.setTitle(R.string.preparation_view_type_change_title)
				.setMessage(R.string.preparation_view_type_change_msg)
				.setPositiveButton(R.string.ok_title_case, (dialog, which) -> clearContribution(dialog, which))
				.setNegativeButton(R.string.cancel_button_alert_text, (dialog, which) -> dismissDialog(dialog, which))
				.show();
	}

	/**
	 * Clears AppDatabase, empties both step lists and the step inputs, drops the video (mediaPath
	 * "" makes buildRecipeData omit it) and restores the placeholder thumbnail, then returns to
	 * mode 0. Ingredients and the photo are kept.
	 */
	private void clearContribution(DialogInterface dialog, int which) {
		AppDatabase.getInstance(ContributeActivity.this).clearAll();
		steps = new ArrayList();
		refreshStepList(true);
		refreshStepList(false);
		binding.methodInput.setText("");
		binding.stepIngredientInput.setText("");
		binding.stepUnitInput.setText("");
		binding.stepActionInput.setText("");
		mediaPath = "";
		videoPath = null;
		videoUri = null;
		binding.videoThumbnail.destroyDrawingCache();
		binding.videoThumbnail.setImageResource(0);
		binding.videoThumbnail.setImageResource(R.drawable.solid_plain_header_color);
		mode = defaultMode;
		updateLayoutForMode();
		dialog.dismiss();
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Re-enables the photo button, 800 ms after onPhotoButtonClick disabled it.
	 */
	private void enableSubmitButton() {
		binding.photoButton.setEnabled(true);
	}

	/**
	 * The button is disabled for 800 ms so repeated taps in that time do nothing; showPhotoOptions
	 * is passed to animateView as its callback.
	 */
	private void onPhotoButtonClick(View view) {
		binding.photoButton.setEnabled(false);
		new Handler().postDelayed(this::enableSubmitButton, 800);
		AppUtils.animateView(view, 0, ContributeActivity.this::showPhotoOptions);
	}

	private void enableAddStepButton() {
		if (progressDialog == null) {
			binding.submitButton.setEnabled(true);
		}
	}

	/**
	 * Any exception thrown while validating is printed, and the timer still runs.
	 */
	private void onSubmitClick(View view) {
		binding.submitButton.setEnabled(false);
		// The 4 s timer turns submit back on, unless compressAndUploadContribution has started an
		// upload (it made the progress dialog).
		new Handler().postDelayed(this::enableAddStepButton, 4000);
		try {
			validateAndSubmit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void toggleServingsDropDown(boolean focused) {
		if (focused) {
			binding.servingsInput.showDropDown();
		} else {
			binding.servingsInput.dismissDropDown();
		}
	}

	/**
	 * Each focus listener waits 100 ms and then opens the field's dropdown on focus gain or closes
	 * it on focus loss; the other field handlers below follow the same pattern.
	 */
	private void onServingsFocusChanged(View view, boolean focused) {
		new Handler().postDelayed(() -> toggleServingsDropDown(focused), 100);
	}

	private void toggleIngredientNameDropDown(boolean focused) {
		if (focused) {
			binding.ingredientNameInput.showDropDown();
		} else {
			binding.ingredientNameInput.dismissDropDown();
		}
	}

	private void onIngredientNameFocusChanged(View view, boolean focused) {
		new Handler().postDelayed(() -> toggleIngredientNameDropDown(focused), 100);
	}

	private void toggleUnitDropDown(boolean focused) {
		if (focused) {
			binding.ingredientUnitInput.showDropDown();
		} else {
			binding.ingredientUnitInput.dismissDropDown();
		}
	}

	private void onUnitFocusChanged(View view, boolean focused) {
		new Handler().postDelayed(() -> toggleUnitDropDown(focused), 100);
	}

	/**
	 * Choosing the localized "as required" unit, or its English text, fills the quantity with "0"
	 * so the quantity check in onAddIngredientClick passes.
	 */
	private void onUnitSelected(AdapterView parent, View view, final int position, long id) {
		if (binding.ingredientUnitInput.getText().toString().trim().equalsIgnoreCase(getString(R.string.as_required_unit)) || binding.ingredientUnitInput.getText().toString().trim().equalsIgnoreCase("as required")) {
			binding.ingredientQuantityInput.setText("0");
		}
	}

	private void toggleIngredientDropDown(boolean focused) {
		try {
			if (focused) {
				binding.stepIngredientInput.showDropDown();
			} else {
				binding.stepIngredientInput.dismissDropDown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the other focus handlers but with a 200 ms delay, and failures to show the dropdown
	 * are caught and printed.
	 */
	private void onIngredientFocusChanged(View view, boolean focused) {
		new Handler().postDelayed(() -> toggleIngredientDropDown(focused), 200);
	}

	/**
	 * Needs both the ingredient and the unit field. The step text is "<unit> <ingredient>",
	 * followed by " <part text> <action>" when an action is given. One pass turns each double
	 * space into one, and the text is trimmed. Example: "2 cups", "rice", "10 min" gives "2 cups
	 * rice <part text> 10 min"; with no action it gives "2 cups rice". A non-positive result from
	 * insertStep is reported as already added.
	 */
	private void addPreparationStep(View view) {
		if (!binding.stepIngredientInput.getText().toString().trim().equalsIgnoreCase("") && !binding.stepUnitInput.getText().toString().trim().equalsIgnoreCase("")) {
			String StepValue = binding.stepUnitInput.getText().toString().trim() + " " + binding.stepIngredientInput.getText().toString().trim() + " " +
					((!binding.stepActionInput.getText().toString().trim().equalsIgnoreCase("")) ? (" " + getString(R.string.contribute_method_step_part) + " " + binding.stepActionInput.getText().toString().trim()) : "");
			if (AppDatabase.getInstance(ContributeActivity.this).insertStep(StepValue.replaceAll("  ", " ").trim()) > 0) {
				refreshStepList(true);
				binding.stepIngredientInput.setText("");
				binding.stepUnitInput.setText("");
				binding.stepActionInput.setText("");
				binding.stepIngredientInput.requestFocus();
			} else {
				AppUtils.showToast(ContributeActivity.this, R.string.already_added);
			}
		} else {
			AppUtils.showToast(ContributeActivity.this, R.string.enter_all_preparation_step_values);
		}
	}

	private void toggleStepQuantityDropDown(boolean focused) {
		if (focused) {
			binding.stepUnitInput.showDropDown();
		} else {
			binding.stepUnitInput.dismissDropDown();
		}
	}

	private void onStepQuantityFocusChanged(View view, boolean focused) {
		new Handler().postDelayed(() -> toggleStepQuantityDropDown(focused), 100);
	}

	private void toggleActionDropDown(boolean focused) {
		if (focused) {
			binding.stepActionInput.showDropDown();
		} else {
			binding.stepActionInput.dismissDropDown();
		}
	}

	private void onActionFocusChanged(View view, boolean focused) {
		new Handler().postDelayed(() -> toggleActionDropDown(focused), 100);
	}

	/**
	 * Stores the trimmed free text as one step in the same store the builder uses, then refreshes
	 * only the method list.
	 */
	private void addMethodStep(View view) {
		if (binding.methodInput.getText().toString().trim().length() > 0) {
			if (AppDatabase.getInstance(ContributeActivity.this).insertStep(binding.methodInput.getText().toString().trim().replaceAll("  ", " ").trim()) > 0) {
				refreshStepList(false);
				binding.methodInput.setText("");
				binding.methodInput.requestFocus();
			} else {
				AppUtils.showToast(ContributeActivity.this, R.string.already_added);
			}
		} else {
			AppUtils.showToast(ContributeActivity.this, R.string.enter_the_method_recipe_contribution_msg);
		}
	}

	/**
	 * Goes back to the mode-selection panel without changing mode.
	 */
	private void onMethodAddClick(View view) {
		showPreparationEditor();
	}

	/**
	 * Continue and back both redraw the layout for the current mode, so either one needs at least
	 * one ingredient.
	 */
	private void onContinueClick(View view) {
		updateLayoutForMode();
	}

	private void onBackClick(View view) {
		updateLayoutForMode();
	}

	/**
	 * Routes the results of startActivityForResult by request code: 224 camera photo, 225 video
	 * capture, 532 gallery image, 533 gallery video. Results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 224:
				if (resultCode == RESULT_OK) {
					handleImageResult(data);
				}
				break;
			case 225:
				if (resultCode == RESULT_OK) {
					Uri capturedUri;
					// When the capture app returns no intent, the EXTRA_OUTPUT Uri stored by
					// launchVideoCapture is used.
					if (data != null) {
						capturedUri = data.getData();
					} else {
						capturedUri = this.videoUri;
					}
					if (capturedUri != null) {
						handleCapturedVideo(capturedUri);
					}
				}
				break;
			case 532:
				if (resultCode == RESULT_OK) {
					handleGalleryPick(data);
				}
				break;
			case 533:
				if (resultCode == RESULT_OK && data != null) {
					handleGalleryVideo(data.getData());
				}

				break;
		}
	}

	/**
	 * When the cooking time is empty, isNumeric("") is false, so the trailing group holds. The
	 * screen therefore closes at once only when servings, name and cooking time are empty and no
	 * ingredient has been added. Otherwise the user must confirm losing the data.
	 */
	@Override
	public void onBackPressed() {
		if (binding.servingsInput.getText().toString().trim().equalsIgnoreCase("") && binding.recipeNameInput.getText().length() <= 0 && binding.cookingTimeInput.getText().toString().trim().equalsIgnoreCase("") && ingredients.size() <= 0 && (!isNumeric(binding.cookingTimeInput.getText().toString().trim()) || Integer.parseInt(binding.cookingTimeInput.getText().toString()) <= 0 || !isNumeric(binding.servingsInput.getText().toString().trim()) || Integer.parseInt(binding.servingsInput.getText().toString()) <= 0 || Integer.parseInt(binding.servingsInput.getText().toString()) > 8)) {
			super.onBackPressed();
		} else {
			new android.app.AlertDialog.Builder(ContributeActivity.this)
					.setMessage(R.string.you_will_loose_all_the_unsaved_data_do_you_want_to_quit_msg)
					.setCancelable(true)
					.setPositiveButton(R.string.yes, (dialog, which) -> confirmExit(dialog, which))
					.setNegativeButton(R.string.not_now, (dialog, which) -> dismissExitWarning(dialog, which))
					.show();
		}
	}

	/**
	 * Clears the stored steps, then calls the superclass back handling directly so the check in
	 * this override is not repeated.
	 */
	private void confirmExit(DialogInterface dialog, int which) {
		AppDatabase.getInstance(ContributeActivity.this).clearAll();
		ContributeActivity.super.onBackPressed();
	}

	private static void dismissExitWarning(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Several views only forward their click with performClick, so they share one handler.
	 * photoOverlay forwards to addIngredientButton, addStepTrigger to addStepButton and plusButton
	 * to methodAddButton. footerLayout and videoAddButton forward to videoThumbnail, which opens
	 * the video options.
	 */
	private void bindListeners() {
		binding.photoOverlay.setOnClickListener(this::forwardClickToPhotoAdd);
		binding.addIngredientButton.setOnClickListener(ContributeActivity.this::onAddIngredientClick);
		binding.addStepTrigger.setOnClickListener(this::forwardClickToStepAdd);
		binding.addStepButton.setOnClickListener(ContributeActivity.this::addPreparationStep);
		binding.plusButton.setOnClickListener(ContributeActivity.this::onPlusClick);
		binding.methodAddButton.setOnClickListener(ContributeActivity.this::addMethodStep);
		binding.methodAddTrigger.setOnClickListener(ContributeActivity.this::onMethodAddClick);
		binding.continueButton.setOnClickListener(ContributeActivity.this::onContinueClick);
		binding.backButton.setOnClickListener(ContributeActivity.this::onBackClick);
		binding.preparationModeButton.setOnClickListener(ContributeActivity.this::switchToPreparationMode);
		binding.stepModeButton.setOnClickListener(ContributeActivity.this::switchToStepMode);
		binding.modeChangeButton.setOnClickListener(ContributeActivity.this::confirmModeChange);
		binding.photoButton.setOnClickListener(ContributeActivity.this::onPhotoButtonClick);
		binding.footerLayout.setOnClickListener(this::forwardClickToPhotoView);
		binding.videoAddButton.setOnClickListener(this::forwardClickToVideoThumbnail);
		binding.videoThumbnail.setOnClickListener(this::onVideoThumbnailClick);
		binding.submitButton.setOnClickListener(ContributeActivity.this::onSubmitClick);
		binding.servingsInput.setOnFocusChangeListener(ContributeActivity.this::onServingsFocusChanged);
		binding.ingredientNameInput.setOnFocusChangeListener(ContributeActivity.this::onIngredientNameFocusChanged);
		binding.ingredientUnitInput.setOnFocusChangeListener(ContributeActivity.this::onUnitFocusChanged);
		binding.ingredientUnitInput.setOnItemClickListener(ContributeActivity.this::onUnitSelected);
		binding.stepIngredientInput.setOnFocusChangeListener(ContributeActivity.this::onIngredientFocusChanged);
		binding.stepUnitInput.setOnFocusChangeListener(ContributeActivity.this::onStepQuantityFocusChanged);
		binding.stepActionInput.setOnFocusChangeListener(ContributeActivity.this::onActionFocusChanged);
	}

	private void forwardClickToPhotoAdd(View view) {
		binding.addIngredientButton.performClick();
	}

	private void forwardClickToStepAdd(View view) {
		binding.addStepButton.performClick();
	}

	private void forwardClickToPhotoView(View view) {
		binding.videoThumbnail.performClick();
	}

	private void forwardClickToVideoThumbnail(View view) {
		binding.videoThumbnail.performClick();
	}

	private void onVideoThumbnailClick(View view) {
		showVideoOptions();
	}

	private void onPlusClick(View view) {
		binding.methodAddButton.performClick();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Name, quantity and unit are all required, and names already in the list (compared
	 * case-insensitively) are rejected. After any click that leaves at least one ingredient, the
	 * back button is shown and submit is hidden.
	 */
	private void onAddIngredientClick(View view) {
		if (!binding.ingredientNameInput.getText().toString().trim().equalsIgnoreCase("") && !binding.ingredientQuantityInput.getText().toString().trim().equalsIgnoreCase("") && !binding.ingredientUnitInput.getText().toString().trim().equalsIgnoreCase("")) {
			if (!containsIngredient(ingredients, binding.ingredientNameInput.getText().toString().trim())) {
				Ingredient listItem = new Ingredient(0, binding.ingredientNameInput.getText().toString().trim(), "", binding.ingredientQuantityInput.getText().toString().trim(), binding.ingredientUnitInput.getText().toString().trim(), null, 0, 0.0f);
				ingredients.add(listItem);
				// The adapter is created with the first ingredient and wraps the same list, so
				// later additions only need notifyDataSetChanged.
				if (ingredients.size() == 1) {
					ingredientAdapter = new IngredientAdapter(this, ingredients);
					binding.ingredientRecyclerView.setAdapter(ingredientAdapter);
				} else {
					ingredientAdapter.notifyDataSetChanged();
				}
				binding.ingredientNameInput.setText("");
				binding.ingredientQuantityInput.setText("");
				binding.ingredientUnitInput.setText("");
				binding.ingredientNameInput.requestFocus();
			} else {
				AppUtils.showToast(ContributeActivity.this, R.string.can_t_add_duplicate_ingredients);
			}
		} else {
			AppUtils.showToast(ContributeActivity.this, R.string.enter_all_ingredient_values);
		}
		if (ingredients != null && ingredients.size() > 0) {
			binding.backButton.setVisibility(View.VISIBLE);
			binding.submitButton.setVisibility(View.GONE);
		}
	}

	final void showPhotoOptions() {
		final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_photo_from_library), getString(R.string.cancel_title_case)};
		new AlertDialog.Builder(ContributeActivity.this)
				.setTitle(R.string.add_photo_msg)
				.setItems(items, ContributeActivity.this::onPhotoOptionSelected)
				.show();
	}

	/**
	 * Position 0 takes a photo, asking for camera permission with request 3256 if needed. Position
	 * 1 opens the gallery when the storage status is 1 or 2; status 2 also asks for the photo
	 * picker, and any other status requests permission with 3257. Position 2 dismisses.
	 */
	private void onPhotoOptionSelected(DialogInterface dialog, int position) {
		switch (position) {
			case 0:
				if (AppUtils.hasCameraPermission(this)) {
					launchCameraIntent();
				} else {
					AppUtils.requestCameraPermission(ContributeActivity.this, 3256);
				}
				break;
			case 1:
				int storageStatus = AppUtils.getStoragePermissionStatus(ContributeActivity.this);
				if (storageStatus == 1 || storageStatus == 2) {
					pickImageFromGallery(storageStatus == 2);
				} else {
					AppUtils.requestStoragePermission(this, 3257);
				}
				break;
			case 2:
				dialog.dismiss();
				break;
		}
	}

	/**
	 * Each granted request repeats the action that asked for it; a denial shows the explanation
	 * dialog, with its deny-count key, only when shouldShowRationale allows.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 3256:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					launchCameraIntent();
				} else {
					if (AppUtils.shouldShowRationale()) {
						AppUtils.showPermissionDeniedDialog(ContributeActivity.this, "camera_permission_deny_count", R.string.permission_camera_msg, R.drawable.camera_fab);
					}
				}
				break;
			case 3257:
				int result = AppUtils.getPermissionResult(grantResults);
				// The same 1-or-2 rule as in onPhotoOptionSelected, with 2 asking for the photo
				// picker.
				if (result == 1 || result == 2) {
					pickImageFromGallery(result == 2);
				} else {
					if (AppUtils.shouldShowRationale()) {
						AppUtils.showPermissionDeniedDialog(ContributeActivity.this, "storage_permission_deny_count", R.string.permission_storage_msg, R.drawable.icn_storage_icon);
					}
				}
				break;
			case 3258:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					launchVideoCapture();
				} else {
					if (AppUtils.shouldShowRationale()) {
						AppUtils.showPermissionDeniedDialog(ContributeActivity.this, "camera_permission_deny_count", R.string.permission_camera_msg, R.drawable.camera_fab);
					}
				}
				break;
			case 3259:
				int mediaResult = AppUtils.getPermissionResult(grantResults);
				if (mediaResult == 1 || mediaResult == 2) {
					pickVideoFromGallery(mediaResult == 2);
				} else {
					if (AppUtils.shouldShowRationale()) {
						AppUtils.showPermissionDeniedDialog(ContributeActivity.this, "storage_permission_deny_count", R.string.permission_storage_msg, R.drawable.icn_storage_icon);
					}
				}
				break;
		}
	}

	private void showVideoOptions() {
		final CharSequence[] items = {getString(R.string.capture_video), getString(R.string.choose_video_from_library), getString(R.string.cancel_title_case)};
		new AlertDialog.Builder(ContributeActivity.this)
				.setTitle(R.string.add_video_msg)
				.setItems(items, ContributeActivity.this::onVideoOptionSelected)
				.show();
	}

	/**
	 * Video mirror of onPhotoOptionSelected, using requests 3258 for the camera and 3259 for
	 * storage.
	 */
	private void onVideoOptionSelected(DialogInterface dialog, int position) {
		switch (position) {
			case 0:
				if (AppUtils.hasCameraPermission(this)) {
					launchVideoCapture();
				} else {
					AppUtils.requestCameraPermission(ContributeActivity.this, 3258);
				}
				break;
			case 1:
				int storageStatus = AppUtils.getStoragePermissionStatus(ContributeActivity.this);
				if (storageStatus == 1 || storageStatus == 2) {
					pickVideoFromGallery(storageStatus == 2);
				} else {
					AppUtils.requestStoragePermission(this, 3259);
				}
				break;
			case 2:
				dialog.dismiss();
				break;
		}
	}

	/**
	 * Draws the video thumbnail at 100x120 from the Uri and path through loadBitmap. A null path,
	 * a null bitmap or an exception leaves the current thumbnail in place.
	 */
	private void showSelectedImage(Uri uri, String filePath) {
		if (filePath != null) {
			try {
				Bitmap imageBitmap = AppUtils.loadBitmap(this, uri, filePath);
				if (imageBitmap != null) {
					binding.videoThumbnail.destroyDrawingCache();
					binding.videoThumbnail.setImageResource(0);
					binding.videoThumbnail.setImageBitmap(AppUtils.scaleBitmap(imageBitmap, 100, 120));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
