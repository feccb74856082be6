/*
 * Plays one local video file, whose path arrives in the launching intent, into a SurfaceView
 * through a PlaybackController, with play/pause, capture, sound and seek controls over it.
 * onResume starts playback when the controller reports state 0. onPause pauses state-1 playback
 * and marks it for resumption. onDestroy stops playback and releases the player used for the
 * capture sound. While a session runs, a background task ticks every 200 ms and calls
 * updateProgress on the UI thread, which moves the time label and seek bar and hides the controls
 * 10 s after the last touch. Back, playback end and a failed start from onResume all open
 * ImagesViewActivity and finish this screen.
 */
package com.hikvision.imagemanager.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hikvision.commonlib.base.BaseActivity;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.imagemanager.PlaybackController;
import com.hikvision.imagemanager.R;

import java.io.IOException;
import java.util.Calendar;

public class LocalPlayActivity extends BaseActivity implements View.OnClickListener,
        Animation.AnimationListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Length in milliseconds of the flash fade played over the video after each capture attempt.
	 */
	private static final int ANIMATION_DURATION = 300;
	/**
	 * Idle time in milliseconds after the last touch before updateProgress hides the controls; it
	 * is checked only on progress ticks, so hiding can lag by up to one poll interval.
	 */
	private static final int CONTROLS_HIDE_TIMEOUT = 10000;
	/**
	 * Sleep between progress ticks in PlaybackProgressTask, in milliseconds.
	 */
	private static final int PROGRESS_POLL_INTERVAL = 200;

	/**
	 * Portrait play window height as a fraction of screen width, e.g. a 1080 px wide screen gives
	 * an 810 px window.
	 */
	private static final float PORTRAIT_ASPECT_RATIO = 0.75f;

	/**
	 * Intent extra keys read in onCreate; the file path is the video handed to
	 * PlaybackController.startPlay.
	 */
	public static final String EXTRA_CURRENT_INDEX = "current_index";
	public static final String EXTRA_ALL_COUNT = "all_count";
	public static final String EXTRA_FILE_PATH = "file_path";


	/**
	 * True while the navigation, progress and toolbar layouts are gone; root taps toggle it and
	 * the idle timeout sets it.
	 */
	private boolean controlsHidden = false;

	/**
	 * Total play time from the controller, used as the seek bar maximum; it starts at 1 so the
	 * seek ratio in onStopTrackingTouch has a nonzero divisor before startPlay sets it.
	 */
	private int duration = 1;
	/**
	 * True while the user drags the seek bar, so updateProgress does not overwrite the thumb
	 * position.
	 */
	private boolean seeking = false;

	private PlaybackController playbackController = new PlaybackController();

	/**
	 * Set by onPause only when it pauses running playback, and consumed by onResume, so a pause
	 * the user chose is not undone on return.
	 */
	private boolean resumeOnStart = false;
	/**
	 * Set for the duration of capture() so a second entry into capturePicture returns early.
	 */
	private boolean capturing = false;

	private PlaybackProgressTask progressTask;
	/**
	 * Fades the flash view from opaque to transparent; the animation listener shows the view at
	 * the start and hides it at the end.
	 */
	private final Animation flashAnimation = new AlphaAnimation(1.0f, 0.0f);
 	/**
 	 * Reused for every capture sound: reset before each use and released in onDestroy.
 	 */
 	private final MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Wall-clock time of the latest touch, refreshed in dispatchTouchEvent and compared against
	 * CONTROLS_HIDE_TIMEOUT.
	 */
	private long lastTouchTime;
	private RelativeLayout navigationBarLayout;
	private LinearLayout progressLayout;

	private LinearLayout toolbarLayout;
	RelativeLayout playWindowLayout;
	private LinearLayout blankLeftLayout;
	private LinearLayout blankRightLayout;
	private TextView playedTimeView;
	private TextView totalTimeView;
	private SeekBar progressSeekBar;
	private RelativeLayout rootLayout;
	private SurfaceView surfaceView;
	private ImageView flashImageView;
	private Button startPlayButton;
	private ImageButton playPauseButton;
	private ImageButton captureButton;
	private ImageButton soundButton;
	private Toolbar toolbar3;

	private int currentIndex;
	private int allCount;
	private String filePath;
	/**
	 * Navigation bar height taken from the layout once, so landscape can halve it and portrait can
	 * restore it.
	 */
	private int navigationBarHeight;

	private Handler handler2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.localplay_activity);
		final Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			currentIndex = bundle.getInt(EXTRA_CURRENT_INDEX);
			allCount = bundle.getInt(EXTRA_ALL_COUNT);
			filePath = bundle.getString(EXTRA_FILE_PATH);
		}
		flashAnimation.setDuration(ANIMATION_DURATION);

		// Created on the main thread, so the start runnable posted by onResume runs there.
		handler2 = new Handler();
		// Views must be bound before listeners are attached; updateTouchTime starts the idle
		// countdown from creation.
		initViews3();
		initListeners();
		updateTouchTime();
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	public void onStart() {
		super.onStart();
		// Applies orientation sizing each time the screen becomes visible, because the portrait
		// window height depends on the current screen width.
		updateLayoutForOrientation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// In state 0 a fresh start is posted 20 ms later on handler2, and a start failure goes
		// back to the image viewer.
		if (0 == playbackController.getState()) {
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (!startPlay()) {
						openImagesView();
					}
				}
			}, 20);
		} else {
			// Only playback that onPause itself paused is resumed here.
			if (resumeOnStart) {
				resumePlay();
				resumeOnStart = false;
			}
		}
	}

	@Override
	protected void onPause() {
		// Only state 1 is paused, and resumeOnStart records that onResume should undo it.
		if (1 == playbackController.getState()) {
			pausePlay();
			resumeOnStart = true;
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stopping also cancels the progress task; the sound player is freed afterwards in every
		// case.
		if (0 != playbackController.getState()) {
			stopPlay();
			resumeOnStart = false;
		}
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Besides the fullscreen flag, the progress layout is anchored below the navigation bar in
		// landscape and below the play window in portrait; updateLayoutForOrientation then resizes
		// the bars and the window.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			RelativeLayout.LayoutParams localParams2 = (RelativeLayout.LayoutParams)this.progressLayout.getLayoutParams();
			localParams2.addRule(RelativeLayout.BELOW, R.id.localplay_navigationbar_layout);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			RelativeLayout.LayoutParams localParams2 = (RelativeLayout.LayoutParams)this.progressLayout.getLayoutParams();
			localParams2.addRule(RelativeLayout.BELOW, R.id.localplay_playwindow_layout);
		}
		updateLayoutForOrientation();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaching the window resets the idle timer before normal dispatch, including
		// touches that child views consume.
		updateTouchTime();
		return super.dispatchTouchEvent(ev);
	}

	private void updateTouchTime() {
		lastTouchTime = Calendar.getInstance().getTimeInMillis();
	}

	private void initViews3() {
		toolbar3=(Toolbar) findViewById(R.id.toolbar);
		setupToolbar(toolbar3);
		toolbar3.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.ic_48_back));
		this.playedTimeView = ((TextView) findViewById(R.id.localplay_played_time_textview));
		this.totalTimeView = ((TextView) findViewById(R.id.localplay_total_time_textview));
		this.progressSeekBar = ((SeekBar) findViewById(R.id.localplay_progress_seekbar));
		this.rootLayout = ((RelativeLayout) findViewById(R.id.localplay_root_layout));
		this.surfaceView = ((SurfaceView) findViewById(R.id.localplay_surfaceview));
		this.flashImageView = ((ImageView) findViewById(R.id.localplay_flash_imageview));
		this.startPlayButton = ((Button) findViewById(R.id.localplay_startplaybtn));
		this.playPauseButton = ((ImageButton) findViewById(R.id.localplay_play_pause_btn));
		this.captureButton = ((ImageButton) findViewById(R.id.localplay_capture_btn));
		this.soundButton = ((ImageButton) findViewById(R.id.localplay_sound_btn));

		this.playPauseButton.setColorFilter(Color.WHITE);
		this.captureButton.setColorFilter(Color.WHITE);
		this.soundButton.setColorFilter(Color.WHITE);

		this.navigationBarLayout = ((RelativeLayout) findViewById(R.id.localplay_navigationbar_layout));
		this.progressLayout = ((LinearLayout) findViewById(R.id.localplay_progress_layout));
		this.toolbarLayout = ((LinearLayout) findViewById(R.id.localplay_toolbar_layout));
		this.playWindowLayout = ((RelativeLayout) findViewById(R.id.localplay_playwindow_layout));
		this.blankLeftLayout = ((LinearLayout) findViewById(R.id.localplay_toolbar_blank_layout_left));
		this.blankRightLayout = ((LinearLayout) findViewById(R.id.localplay_toolbar_blank_layout_right));

		String.format("%d/%d", Integer.valueOf(this.currentIndex),
				Integer.valueOf(this.allCount));

		// Read here, before onStart's updateLayoutForOrientation can halve these params in
		// landscape, so it holds the layout's own height.
		navigationBarHeight = ((RelativeLayout.LayoutParams)this.navigationBarLayout.getLayoutParams()).height;
	}

	private void initListeners() {

		this.startPlayButton.setOnClickListener(this);
		this.startPlayButton.setOnClickListener(this);
		this.playPauseButton.setOnClickListener(this);
		this.captureButton.setOnClickListener(this);
		this.soundButton.setOnClickListener(this);
		this.rootLayout.setOnClickListener(this);

		this.progressSeekBar.setOnSeekBarChangeListener(this);
		this.flashAnimation.setAnimationListener(this);

		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction("android.intent.action.SCREEN_OFF");
		screenFilter.addAction("android.intent.action.SCREEN_ON");

		// End of playback reported by the controller leads back to the image viewer through
		// onPlaybackCompleted.
		playbackController.setEndListener(new PlaybackController.PlaybackEndListener() {

			public void onPlaybackEnd() {
				LocalPlayActivity.this.onPlaybackCompleted();
			}
		});
	}

	private void updateLayoutForOrientation() {
		DisplayMetrics localDisplayMetrics = null;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			RelativeLayout.LayoutParams localParams = (RelativeLayout.LayoutParams)navigationBarLayout.getLayoutParams();
			// Landscape halves the navigation bar with integer division, e.g. 96 px becomes 48 px,
			// and the play window fills its parent (-1 is MATCH_PARENT).
			localParams.height = (navigationBarHeight / 2);

			RelativeLayout.LayoutParams localParams2 = (RelativeLayout.LayoutParams)this.progressLayout.getLayoutParams();
			localParams2.addRule(RelativeLayout.BELOW, R.id.localplay_navigationbar_layout);

			RelativeLayout.LayoutParams localParams3 = (RelativeLayout.LayoutParams)this.playWindowLayout.getLayoutParams();
			localParams3.width = -1;
			localParams3.height = -1;
			playWindowLayout.setLayoutParams(localParams3);

			// INVISIBLE keeps the blank toolbar spacers' space in landscape, while portrait uses
			// GONE to collapse them.
			this.blankLeftLayout.setVisibility(View.INVISIBLE);
			this.blankRightLayout.setVisibility(View.INVISIBLE);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			RelativeLayout.LayoutParams localParams = (RelativeLayout.LayoutParams)this.navigationBarLayout.getLayoutParams();
			localParams.height = this.navigationBarHeight;

			localDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);

			RelativeLayout.LayoutParams localParams3 = (RelativeLayout.LayoutParams)this.playWindowLayout.getLayoutParams();
			localParams3.width = -1;
			// Window height is 0.75 of the screen width, truncated, e.g. a 720 px wide screen
			// gives 540 px.
			int height = (int)(PORTRAIT_ASPECT_RATIO * localDisplayMetrics.widthPixels);
			localParams3.height = height;
			playWindowLayout.setLayoutParams(localParams3);

			RelativeLayout.LayoutParams localParams2 = (RelativeLayout.LayoutParams)this.progressLayout.getLayoutParams();
			localParams2.addRule(RelativeLayout.BELOW, R.id.localplay_playwindow_layout);

			this.blankLeftLayout.setVisibility(View.GONE);
			this.blankRightLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Routes clicks by view id; a tap on the root layout that no child handles toggles the
	 * controls.
	 */
	public void onClick(View paramView) {
		int id = paramView.getId();
		if (id == R.id.localplay_startplaybtn){
			onStartPlayClick();
		} else if (id == R.id.localplay_play_pause_btn){
			togglePlayPause();
		} else if (id == R.id.localplay_capture_btn){
			capturePicture();
		} else if (id == R.id.localplay_sound_btn) {
			toggleSound();
		} else if (id == R.id.localplay_root_layout) {
			toggleControls();
		}
	}


	private void onPlaybackFinished() {
		openImagesView();
	}

	/**
	 * State 2 resumes the paused session; any other state starts a new one from the file path.
	 */
	private void onStartPlayClick() {
		if (2 == playbackController.getState()) {
			resumePlay();
		} else {
			startPlay();
		}
	}

	/**
	 * Has no effect in state 0, so the play/pause button does nothing before the first start.
	 */
	private void togglePlayPause() {
		if (1 == playbackController.getState()) {
			pausePlay();
		} else if (2 == playbackController.getState()) {
			resumePlay();
		}
	}

	private void capturePicture() {
		// Ignored before playback starts. The flash and shutter sound follow every attempt that
		// reaches capture(), whether or not it succeeds, and a failure also shows a toast.
		if (playbackController.getState() == 0) {
			return;
		}
		if (capturing) {
			return;
		}
		capturing = true;
		boolean captureSuccess = playbackController.capture();
		capturing = false;
		if (captureSuccess) {
			String.format("%d/%d",
					Integer.valueOf(++this.currentIndex),
					Integer.valueOf(++this.allCount));
		} else {
			ToastHelper.showToast(this, getString(R.string.tx_capture_fail), "");
		}
		flashImageView.startAnimation(flashAnimation);
		playCaptureSound();
	}

	private void toggleSound() {
		// The button's selected state mirrors audio and changes only when the controller call
		// returns true.
		if (soundButton.isSelected()) {
			if (playbackController.closeAudio()) {
				soundButton.setSelected(false);
			}
		} else if (playbackController.openAudio()) {
			soundButton.setSelected(true);
		}
	}

	private void toggleControls() {
		if (!controlsHidden) {
			hideControls();
		} else {
			showControls();
		}
	}

	private void showControls() {
		navigationBarLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
		toolbarLayout.setVisibility(View.VISIBLE);
		controlsHidden = false;

		// The background follows the controls: list background color when they are shown, black
		// when they are hidden.
		rootLayout.setBackgroundColor(getResources().getColor(R.color.list_bg_white));
	}

	private void hideControls() {
		navigationBarLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		toolbarLayout.setVisibility(View.GONE);
		controlsHidden = true;
		rootLayout.setBackgroundColor(getResources().getColor(R.color.mColor_black));
	}

	private boolean startPlay() {
		// On failure a toast is shown and false is returned, without touching the UI or starting
		// the progress task.
		boolean playSuccess = playbackController.startPlay(filePath, surfaceView.getHolder());
		if (!playSuccess) {
			ToastHelper.showToast(this, getString(R.string.tx_PlayFail), "");
			return false;
		}
		// An unselected sound button makes this call open audio and select the button; a selected
		// one makes it close audio.
		toggleSound();

		// Seek bar max and progress both use the controller's time values, which formatTime reads
		// as seconds, e.g. 125 shows 00:02:05.
		this.duration = (int) this.playbackController.getTotalTime();
		this.totalTimeView.setText(formatTime(duration));
		this.progressSeekBar.setMax(duration);

		updateButtons();

		// Each successful start gets a new polling task; stopPlay cancels it.
		progressTask = new PlaybackProgressTask();
		progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return true;
	}

	private void stopPlay() {
		if (progressTask != null) {
			// cancel(false) does not interrupt the sleep; the task sees the flag at its next
			// isCancelled check, within one poll interval.
			progressTask.cancel(false);
			progressTask = null;
		}
		if (playbackController.getState() != 0) {
			playbackController.stop();
			updateButtons();
		}
	}

	private void pausePlay() {
		boolean pauseSuccess = playbackController.pause();
		if (!pauseSuccess) {
			return;
		}
		updateButtons();
	}

	private void resumePlay() {
		boolean resumeSuccess = playbackController.resume();
		if (!resumeSuccess) {
			return;
		}
		updateButtons();
	}

	// States: 0 stopped, 1 playing, 2 paused
	private void updateButtons() {
		// State 2 leaves the time labels as they were and disables capture and sound; state 0
		// leaves the enabled state of those two buttons untouched.
		switch (playbackController.getState()) {
			case 0:
				startPlayButton.setVisibility(View.VISIBLE);
				playedTimeView.setVisibility(View.INVISIBLE);
				totalTimeView.setVisibility(View.INVISIBLE);
				playPauseButton.setSelected(false);
				break;
			case 1:
				startPlayButton.setVisibility(View.INVISIBLE);
				playedTimeView.setVisibility(View.VISIBLE);
				totalTimeView.setVisibility(View.VISIBLE);
				playPauseButton.setSelected(false);
				captureButton.setEnabled(true);
				soundButton.setEnabled(true);
				break;
			case 2:
				startPlayButton.setVisibility(View.VISIBLE);
				playPauseButton.setSelected(true);
				captureButton.setEnabled(false);
				soundButton.setEnabled(false);
				break;
		}
	}

	private void updateProgress() {
		// Times and seek position change only in state 1, and the thumb is left alone while the
		// user drags it.
		if (1 == playbackController.getState()) {
			int playTime = playbackController.getPlayTime();

			String progress = formatTime(playTime);
			this.playedTimeView.setText(progress);

			if (!seeking) {
				progressSeekBar.setProgress(playTime);
			}
		}
		// The idle check runs on every tick in any state, e.g. after a touch at 0 ms the controls
		// hide on the first tick at or after 10000 ms.
		if (!controlsHidden) {
			long nowInMs = Calendar.getInstance().getTimeInMillis();
			long diff = nowInMs - lastTouchTime;
			if (diff >= CONTROLS_HIDE_TIMEOUT) {
				hideControls();
			}
		}
	}


	/**
	 * Runs on the thread pool so the sleep loop stays off the UI thread; each publishProgress
	 * hands one tick to onProgressUpdate on the UI thread.
	 */
	private class PlaybackProgressTask extends AsyncTask<Void, Void, Void> {

		protected Void doInBackground(Void... params) {
			while (true) {
				// Checked before and after sleeping so a cancelled task exits without publishing
				// one more tick; an interrupt only ends the sleep early.
				if (isCancelled()) break;
				try {
					Thread.sleep(PROGRESS_POLL_INTERVAL);
				} catch (InterruptedException e) {
				}
				if (isCancelled()) break;
				publishProgress();
			}
			return null;
		}

		protected void onProgressUpdate(Void... params) {

			updateProgress();
		}
	}

	private void onPlaybackCompleted() {
		openImagesView();
	}

	private String formatTime(long playTimeInSec) {
		// Splits seconds into two-digit hours, minutes and seconds, e.g. 3725 gives 01:02:05;
		// hours above 99 print wider.
		int hours = (int) (playTimeInSec / 3600);
		int minutes = (int) ((playTimeInSec % 3600) / 60);
		int secs = (int) (playTimeInSec % 60);
		return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs)});
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		seeking = true;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = progressSeekBar.getProgress();
		// The drag position becomes a fraction of duration, e.g. progress 30 of 120 seeks to 0.25.
		playbackController.seekTo(progress * 1.0 / duration);

		// Holds the calling thread for 400 ms before seeking is cleared, after which
		// updateProgress drives the bar from getPlayTime again.
		try {
			Thread.sleep(400);
		} catch (InterruptedException e) {}

		seeking = false;
	}

	public void onAnimationStart(Animation animation) {
		flashImageView.setVisibility(View.VISIBLE);
	}


	public void onAnimationEnd(Animation animation) {
		flashImageView.setVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	private void playCaptureSound() {
		AssetFileDescriptor afd = null;
		try {
			// reset puts the reused player back into its idle state, which setDataSource requires
			// after an earlier play.
			mediaPlayer.reset();
			afd = getResources().openRawResourceFd(R.raw.paizhao);
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The descriptor is closed whether or not preparing succeeded, since setDataSource
			// does not take ownership of it; close errors are only logged.
			try {
				afd.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void openImagesView() {
		Bundle bundle = new Bundle();
		// Passes currentIndex minus one as the viewer's image index, e.g. 3 becomes 2; finish then
		// removes this screen from the back stack.
		bundle.putInt("current_image_index", this.currentIndex - 1);
		Intent intent = new Intent(this, ImagesViewActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed so the default finish does not run, and the image viewer opens instead.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			openImagesView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
