/*
 * Shows a full-screen pager over the image file paths in config.imageNames, starting at the
 * "INDEX" intent extra. Tapping an image calls animateNavButtons, which slides the previous/next
 * arrows in or out and, through the previous arrow, restarts or cancels the auto-slide timer; the
 * arrow buttons move the pager by one page. The download button, drawn with the delete drawable,
 * deletes the current file from disk and from the shared list, notifies DownloadGrid.handler, then
 * rebuilds the pager or leaves the screen once the list is empty. The two wallpaper buttons run
 * AsyncTasks that draw the screen with its controls hidden, write that bitmap to one fixed file
 * under Pictures, and open a "Set As" chooser. Clicks closer than 500 ms are dropped, and the
 * delete and arrow clicks count toward config's ad counter.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

public class DownloadImageActivity extends Activity implements View.OnClickListener{


	ImageView previousButton;
	ImageView nextButton;
	ImageView downloadButton;
	ImageView backButton;
	Button setWallpaperButton;
	Button setWhatsappButton;
	ViewPager pager;
	ImagePagerAdapter pagerAdapter;
	/**
	 * Position in config.imageNames read by the delete and share branches of onClick; set from the
	 * INDEX extra in onCreate and decremented when the last entry is deleted.
	 */
	int currentIndex= 0;
	ImageView shareButton;
	Animation currentToLeft;
	Animation leftToCurrent;
	Animation currentToRight;
	Animation rightToCurrent;
	/**
	 * Shared AdsApplication instance: its imageNames list is the pager's data source and is
	 * changed in place by the delete branch, and it also supplies the scale values, typeface and
	 * ad counters used here.
	 */
	AdsApplication config = AdsApplication.getInstance();
	FrameLayout topFrame;
	TextView titleText;
	FrameLayout mainLayout;
	FrameLayout adContainer;
	LinearLayout  bottomLayout;
	/**
	 * Absolute path written by either task's doInBackground and read by its onPostExecute.
	 */
	String savedImagePath;
	private ProgressDialog progressDialog;
	/**
	 * Null when no timer is running; restartAutoSlide and cancelAutoSlide cancel the old timer
	 * before dropping it, so at most one is live.
	 */
	CountDownTimer autoSlideTimer = null;

	/**
	 * Counts one ad action on the shared counter; on reaching refreshInterval the counter resets
	 * to 0 and maybeShowInterstitial is called. With refreshInterval 5, the fifth counted click
	 * triggers it; >= also catches a counter already past the interval.
	 */
	private void recordAdAction(){
		config.adActionCount++;
		if(config.adActionCount>=config.refreshInterval){
			config.adActionCount = 0;

			config.maybeShowInterstitial(this, true);
		}
	}

	/**
	 * Each arrow toggles only when no animation is attached, so taps during a slide are ignored. A
	 * visible arrow gets the slide-out animation, whose end listener from onCreate clears it and
	 * sets GONE; a hidden arrow is made VISIBLE and slid in. Only the previous arrow's state
	 * drives the timer: hiding cancels it, showing restarts it.
	 */
	void animateNavButtons(){
		if(previousButton.getAnimation()==null){
			if(previousButton.getVisibility()==View.VISIBLE){
				previousButton.startAnimation(currentToLeft);
				cancelAutoSlide();
			}
			else{
				previousButton.startAnimation(leftToCurrent);
				previousButton.setVisibility(View.VISIBLE);
				restartAutoSlide();
			}
		}
		if(nextButton.getAnimation()==null){
			if(nextButton.getVisibility()==View.VISIBLE){
				nextButton.startAnimation(currentToRight);
			}
			else{
				nextButton.startAnimation(rightToCurrent);
				nextButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Cancels any running timer, swallowing exceptions, then starts a new AutoSlideTimer built
	 * with 6000 and 1000; CountDownTimer.start() returns the timer, which is stored so later calls
	 * can cancel it.
	 */
	void restartAutoSlide(){
		if(autoSlideTimer!=null){
			try{
				autoSlideTimer.cancel();
			}catch(Exception e){}
			autoSlideTimer = null;
		}
		autoSlideTimer = new AutoSlideTimer(this, 6000, 1000).start();
	}

	/**
	 * Also reached from the back button and from the delete branch once the list is empty; the
	 * default handling finishes the activity before the config calls run.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		config.nextEntryIndex();
		config.maybeShowInterstitial(this, true);
	}

	long lastClickTime = 0;
	@Override
	public void onClick(View v) {
		// Debounce: a click within 500 ms of the last accepted one is dropped and does not move
		// lastClickTime. Accepted at 10000 ms, a click at 10400 is ignored and one at 10500 is
		// accepted.
		if(SystemClock.elapsedRealtime()-lastClickTime<500){
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if(v==downloadButton){
			recordAdAction();
			try{
				// The list entry is removed only when the file exists and delete() returns true;
				// otherwise nothing changes. Exceptions, such as an index outside the list, are
				// printed and swallowed.
				File file = new File(config.imageNames.get(currentIndex));
				if(file.exists()){
					if(file.delete()){
						config.imageNames.remove(currentIndex);
						// A message with what = 1 goes to DownloadGrid.handler only when that
						// static handler is non-null.
						Message message = new Message();
						message.what = 1;
						if(DownloadGrid.handler!=null){
							DownloadGrid.handler.sendMessage(message);
						}
						if(config.imageNames.size()>0){
							// Deleting the final entry steps back one: with 3 paths and index 2
							// deleted, size becomes 2 and the index becomes 1.
							if(currentIndex>=config.imageNames.size()){
								currentIndex--;
							}
							// A fresh adapter makes the pager rebuild its pages from the shortened
							// list before the index is applied.
							pager.setAdapter(new ImagePagerAdapter());
							pager.setCurrentItem(currentIndex);

						}
						else{
							// An empty list leaves the screen, which also runs onBackPressed's
							// config calls.
							onBackPressed();
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		else if(v==setWallpaperButton){
			new SetWallpaperTask().execute();
		}
		else if(v==setWhatsappButton){
			new SetWhatsappWallpaperTask().execute();
		}
		else if(v==shareButton){
			// Shares a Play Store link built from this package name as text and a file URI of the
			// current image path as the stream.
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("image/text");

			String storeUrl = "http://play.google.com/store/apps/details?id="+getPackageName();

			share.putExtra(Intent.EXTRA_TEXT, storeUrl);
			share.putExtra(Intent.EXTRA_STREAM,	Uri.parse("file:///"+config.imageNames.get(currentIndex)));
			startActivity(Intent.createChooser(share, "Share Image by..."));
		}
		else if(v==previousButton){
			recordAdAction();

			// ViewPager clamps an out-of-range item, so pressing previous on the first page or
			// next on the last leaves the page unchanged but still counts an ad action and
			// restarts the timer.
			pager.setCurrentItem(pager.getCurrentItem()-1);
			restartAutoSlide();
		}
		else if(v==nextButton){
			recordAdAction();

			pager.setCurrentItem(pager.getCurrentItem()+1);
			restartAutoSlide();
		}
		else if(v==backButton){
			onBackPressed();
		}
	}

	/**
	 * getCount reads the live size of config.imageNames. Each page view is both the view added to
	 * the container and the key returned, which is why isViewFromObject compares the two and
	 * destroyItem removes the key as a view.
	 */
	class ImagePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return config.imageNames.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
				return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching; the page is added to the container by hand before
			// returning.
			View page = getLayoutInflater().inflate(R.layout.image_list_item, container,false);
			final FrameLayout main_frame = page.findViewById(R.id.main_frame);
			final ProgressBar progress_bar = page.findViewById(R.id.progressBar1);

			final ImageView imageView = page.findViewById(R.id.image);
			main_frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The spinner is one seventh of baseWidth, e.g. 720 / 7 = 102 px square.
			int spinnerSize = config.baseWidth/7;
			progress_bar.setLayoutParams(new FrameLayout.LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					animateNavButtons();
				}
			});

			// The spinner stays visible until Picasso reports success; on error it is left
			// showing.
			progress_bar.setVisibility(View.VISIBLE);
			com.squareup.picasso.Picasso.with(getApplicationContext())
					.load(new File(config.imageNames.get(position)))
					.into(imageView,
							new com.squareup.picasso.Callback(){
								@Override
								public void onSuccess() {
									progress_bar.setVisibility(View.GONE);
								}

								@Override
								public void onError()
								{
                                         }
							});
            container.addView(page, 0);
            return page;
        }

    }

	/**
	 * The adapter the pager starts with; PagerActivity pages through the online wallpapers instead.
	 */
	ImagePagerAdapter newPagerAdapter(){
		return new ImagePagerAdapter();
	}

	/**
	 * Order matters: the views must be found before they are sized, the adapter must be set before
	 * the INDEX page is selected, and the slide-out listeners must exist before animateNavButtons
	 * can run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_screen);

		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		config.nextEntryIndex();

		topFrame = findViewById(R.id.top_frame);
		backButton = findViewById(R.id.back);
		titleText = findViewById(R.id.title_text);
		pager = findViewById(R.id.pager);
		previousButton = findViewById(R.id.previous);
		nextButton = findViewById(R.id.next);

		adContainer = findViewById(R.id.ad_bar);
		bottomLayout = findViewById(R.id.bottom_linear);
		downloadButton = findViewById(R.id.download);
		setWallpaperButton = findViewById(R.id.set_wallpaper);
		setWhatsappButton = findViewById(R.id.set_whatsapp);
		shareButton = findViewById(R.id.share);
		mainLayout = findViewById(R.id.main_layout);

		// Text sizes are given in raw pixels from config.scaleToBaseWidth, so they ignore the
		// user's font scale.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleToBaseWidth(35f));
		setWallpaperButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleToBaseWidth(30f));
		setWhatsappButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleToBaseWidth(30f));

		downloadButton.setBackgroundResource(R.drawable.delete);

		titleText.setTypeface(config.typeface);
		setWallpaperButton.setTypeface(config.typeface);
		setWhatsappButton.setTypeface(config.typeface);

		// Sizes scale a 720x1280 reference layout to config.baseWidth/baseHeight with integer
		// division. At baseHeight 1920 the top frame is 90*1920/1280 = 135 px; at 1000 it is
		// 90000/1280 = 70 px.
		int topFrameH = 90*config.baseHeight/1280;
		// The existing params are edited in place, so the casts require these views' parents to be
		// LinearLayouts; otherwise a ClassCastException ends onCreate.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topFrame.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = topFrameH;

		layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
		layoutParams.topMargin = 5*config.baseHeight/1280;
		layoutParams.bottomMargin = 5*config.baseHeight/1280;

		layoutParams = (LinearLayout.LayoutParams) downloadButton.getLayoutParams();
		layoutParams.width = 80*config.baseHeight/1280;
		layoutParams.height = 80*config.baseHeight/1280;
		layoutParams.rightMargin = 10*config.baseWidth/720;

		layoutParams = (LinearLayout.LayoutParams) shareButton.getLayoutParams();
		layoutParams.width = 80*config.baseHeight/1280;
		layoutParams.height = 80*config.baseHeight/1280;
		layoutParams.rightMargin = 7*config.baseWidth/720;

		layoutParams = (LinearLayout.LayoutParams) setWallpaperButton.getLayoutParams();
		layoutParams.height = 100*config.baseHeight/1280;
		layoutParams.bottomMargin = 2*config.baseHeight/1280;

		layoutParams = (LinearLayout.LayoutParams) setWhatsappButton.getLayoutParams();
		layoutParams.height = 100*config.baseHeight/1280;
		layoutParams.leftMargin = layoutParams.bottomMargin = 2*config.baseHeight/1280;

		// Arrow icons are 45/720 of baseWidth wide and keep a 45:71 shape: at 1080 the width is 67
		// and the height is 71*67/45 = 105.
		int navIconW = 45*config.baseWidth/720;
		int navIconH = 71*navIconW/45;

		FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(navIconW,navIconH,Gravity.LEFT | Gravity.CENTER_VERTICAL);
		previousButton.setLayoutParams(layoutParams2);

		layoutParams2 = new FrameLayout.LayoutParams(navIconW,navIconH,Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		nextButton.setLayoutParams(layoutParams2);

		int backIconWH = 80*config.baseHeight/1280;
		layoutParams2 = new FrameLayout.LayoutParams(backIconWH, backIconWH, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		backButton.setLayoutParams(layoutParams2);



		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		setWallpaperButton.setOnClickListener(this);
		setWhatsappButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		pagerAdapter = newPagerAdapter();
		pager.setAdapter(pagerAdapter);

		// getExtras() must be non-null here or a NullPointerException is thrown; a missing INDEX
		// key yields 0.
		currentIndex = getIntent().getExtras().getInt("INDEX");
		pager.setCurrentItem(currentIndex);


		currentToLeft = AnimationUtils.loadAnimation(this, R.anim.current_to_left);
		leftToCurrent = AnimationUtils.loadAnimation(this, R.anim.left_to_current);
		currentToRight = AnimationUtils.loadAnimation(this, R.anim.current_to_right);
		rightToCurrent = AnimationUtils.loadAnimation(this, R.anim.right_to_current);

		// Clearing the animation at the end makes getAnimation() null again, which lets
		// animateNavButtons toggle this arrow on the next tap.
		currentToLeft.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				previousButton.clearAnimation();
				previousButton.setVisibility(View.GONE);
			}
		});
		currentToRight.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				nextButton.clearAnimation();
				nextButton.setVisibility(View.GONE);
			}
		});

		// The banner is built in code with SMART_BANNER size and added with height
		// config.thumbSize and weight 1.
		AdView adView = new AdView(this);
		adView.setAdUnitId(config.bannerAdUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);

		adContainer.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				config.thumbSize,1));
		adView.loadAd(new AdRequest.Builder().build());


		pager.addOnPageChangeListener(new DownloadPageChangeListener(this));



		// The timer starts once on creation and is stopped only by cancelAutoSlide, including in
		// onDestroy.
		restartAutoSlide();

		config.maybeShowInterstitial(this, false);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the timer so it cannot fire for a destroyed activity.
		cancelAutoSlide();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner_ad image is reloaded through config.loadUrlImage on every resume.
		ImageView banner = findViewById(R.id.banner_ad);
		config.loadUrlImage(banner, getApplicationContext());
	}

	/**
	 * onPreExecute runs on the UI thread and captures the snapshot, doInBackground writes it to
	 * disk, and onPostExecute dismisses the dialog and checks for the com.whatsapp package before
	 * opening the chooser.
	 */
	private class SetWallpaperTask extends AsyncTask{

		Bitmap snapshot;
		boolean saved = false;
		@Override
		protected Object doInBackground(Object... params) {
			// Pictures/Mahadev Status is created when missing.
			File bitmapFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File folder = new File(bitmapFolder, "Mahadev Status");
			if(!folder.exists()){
				folder.mkdirs();
			}
			// The name is fixed, so each run overwrites the same file, and both tasks write to it.
			savedImagePath = folder.getPath() + File.separator + "share.jpg";
			savedImagePath = new File(savedImagePath).getAbsolutePath();

			try (FileOutputStream out = new FileOutputStream(savedImagePath)) {

				// PNG is lossless, so the quality value 100 has no effect.
				snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

				// saved becomes true only after the bitmap is written; any exception before this
				// leaves it false, and onPostExecute shows the error toast.
				saved = true;

				try{
					// On KitKat and later the single file is sent to the media scanner; earlier
					// versions broadcast MEDIA_MOUNTED for the whole Pictures directory.
					if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intent.setData(Uri.fromFile(new File(savedImagePath)));
						sendBroadcast(intent);
					}
					else{
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}catch (Exception e1) {
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {

			// The dialog shown in onPreExecute is dismissed first, whatever the outcome.
			progressDialog.dismiss();
			if(saved==true){
				PackageManager pm = getPackageManager();
				boolean app_installed = false;
				try
				{
				   // getPackageInfo throws NameNotFoundException when the package is absent; that
				   // case shows a toast and returns without a chooser.
				   pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
				   app_installed = true;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					app_installed = false;

				}
				if(app_installed==false){
					Toast.makeText(DownloadImageActivity.this, "You don't have whats app installed!", Toast.LENGTH_SHORT).show();
					return;
				}


				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				// The text after the last dot, "jpg" for share.jpg, is mapped through MimeTypeMap,
				// giving image/jpeg as the intent type.
				String extension = savedImagePath.substring(savedImagePath.lastIndexOf('.') + 1);
		        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		        intent.setDataAndType(Uri.parse("file:///"+savedImagePath), mimeType);
		        intent.putExtra("mimeType", mimeType);
		        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		        startActivity(Intent.createChooser(intent, "Set As"));


			}
			else{
				Toast.makeText(DownloadImageActivity.this, "Oops!!! There is some problem!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// saved is cleared before the write so a failed run reports an error.
			saved = false;
			progressDialog = new ProgressDialog(DownloadImageActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			// A non-cancelable dialog keeps the user from interacting with the screen until
			// onPostExecute dismisses it.
			progressDialog.show();

			// hide the controls so the snapshot only holds the image
			topFrame.setVisibility(View.GONE);
			adContainer.setVisibility(View.GONE);
			findViewById(R.id.banner_ad).setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);

			// Called on the UI thread with the controls set to GONE. draw() renders immediately
			// without a layout pass, so the remaining views keep their positions and the hidden
			// ones are skipped. A zero width or height, as before layout, makes createBitmap
			// throw.
			snapshot = Bitmap.createBitmap(findViewById(R.id.all).getWidth(), findViewById(R.id.all).getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(snapshot);
			findViewById(R.id.all).draw(c);

			// Every control is made visible again, so both arrows end up shown even if they were
			// hidden before the snapshot.
			topFrame.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.VISIBLE);
			findViewById(R.id.banner_ad).setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);



		}

		@Override
		protected void onProgressUpdate(Object... values) {

		}

	}

	/**
	 * Same steps as SetWallpaperTask, except that the chooser intent is limited to the
	 * com.whatsapp package.
	 */
	private class SetWhatsappWallpaperTask extends AsyncTask{

		Bitmap snapshot;
		boolean saved = false;
		@Override
		protected Object doInBackground(Object... params) {
			File bitmapFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File folder = new File(bitmapFolder, "Mahadev Status");
			if(!folder.exists()){
				folder.mkdirs();
			}
			savedImagePath = folder.getPath() + File.separator + "share.jpg";
			savedImagePath = new File(savedImagePath).getAbsolutePath();

			try (FileOutputStream out = new FileOutputStream(savedImagePath)) {

				snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

				saved = true;

				try{
					if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intent.setData(Uri.fromFile(new File(savedImagePath)));
						sendBroadcast(intent);
					}
					else{
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}catch (Exception e1) {
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {

			progressDialog.dismiss();
			if(saved==true){
				PackageManager pm = getPackageManager();
				boolean app_installed = false;
				try
				{
				   pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
				   app_installed = true;
				}
				catch (PackageManager.NameNotFoundException e)
				{
					app_installed = false;

				}
				if(app_installed==false){
					Toast.makeText(DownloadImageActivity.this, "You don't have whats app installed!", Toast.LENGTH_SHORT).show();
					return;
				}


				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				String extension = savedImagePath.substring(savedImagePath.lastIndexOf('.') + 1);
		        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		        intent.setDataAndType(Uri.parse("file:///"+savedImagePath), mimeType);
		        intent.putExtra("mimeType", mimeType);
		        // setPackage limits which activities can resolve the intent to those in that
		        // package.
		        intent.setPackage("com.whatsapp");
		        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		        startActivity(Intent.createChooser(intent, "Set As"));


			}
			else{
				Toast.makeText(DownloadImageActivity.this, "Oops!!! There is some problem!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			saved = false;
			progressDialog = new ProgressDialog(DownloadImageActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();

			// hide the controls so the snapshot only holds the image
			topFrame.setVisibility(View.GONE);
			adContainer.setVisibility(View.GONE);
			findViewById(R.id.banner_ad).setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);

			snapshot = Bitmap.createBitmap(findViewById(R.id.all).getWidth(), findViewById(R.id.all).getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(snapshot);
			findViewById(R.id.all).draw(c);

			topFrame.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.VISIBLE);
			findViewById(R.id.banner_ad).setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);



		}

		@Override
		protected void onProgressUpdate(Object... values) {

		}

	}

	/**
	 * Does nothing when no timer is running, so it can be called repeatedly; any exception from
	 * cancel() is swallowed.
	 */
	void cancelAutoSlide(){
		if(autoSlideTimer!=null){
			try{
				autoSlideTimer.cancel();
			}catch(Exception e){}
			autoSlideTimer = null;
		}
	}

}
