package com.siemens.sdk.flow.trm;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.presentation.standard.redeem.LoyaltyRedeemActivity;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackElement;
import com.siemens.sdk.flow.trm.data.json.campaign.FeedbackEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.trm.listener.OnMediaStatusListener;
import com.siemens.sdk.flow.utils.ShowcaseChain;
import com.siemens.sdk.flow.utils.ToolbarActionItemTarget;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import talnolor.ConcatUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import org.greenrobot.eventbus.EventBus;
import talnolor.DoneTracker;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CampaignDetailFragment extends Fragment {

  /**
   * Modes for setFeedbackMode, which keeps the last one in currentVotingMode and shows or hides
   * the feedback area to match.
   */
  private static final int FEEDBACK_MODE_NO = 0;
  private static final int FEEDBACK_MODE_OPEN = 1;
  private static final int FEEDBACK_MODE_SEND = 2;
  private static final int FEEDBACK_MODE_RESULT = 3;
  private static final String SHOWCASE_ID = "CAMPAIGN_DETAIL_SHOWCASE";
  /**
   * Feedback type codes compared with FeedbackElement.getFeedbackType(). They choose the grid
   * height and column count in initFeedback and the item view that FeedbackAdapter.getView builds.
   */
  private static final int TYPE_RATING = 1;
  private static final int TYPE_VOTING_BUTTON = 2;
  private static final int TYPE_MVOTING = 3;
  private static final int TYPE_VOTING_RADIO = 4;
  private static final int TYPE_EDIT_TEXT = 5;

  /**
   * The action icons and text views are bound in initViews. The two media listeners below change
   * these icons' drawables, so the listeners rely on initViews having run first.
   */
  protected ImageView campaign_audio_iv;

  protected ImageView campaign_web_iv;

  protected ImageView campaign_tts_iv;

  protected ImageView campaign_shop_iv;

  protected ImageView campaign_yt_iv;

  protected TextView text_tv;

  protected ImageView image_iv;

  protected TextView title_tv;

  protected TextView copyright_tv;

  private static final String TAG = CampaignDetailFragment.class.getSimpleName();
  LinearLayout ll_feedback;
  Button feedback_send_button;
  Button feedback_back_button;
  Button feedback_next_button;
  TextView tv_feedback_label;
  TextView tv_feedback_pager;
  TextView tv_reward_label;
  ProgressBar progressBar;
  WebView wv;
  GridView feedback_gv;
  /**
   * Lists of views at fragment level, walked by the fragment's own uncheckAll and unpressAll and
   * by FEEDBACK_MODE_RESULT. They are separate from the lists each FeedbackAdapter keeps.
   */
  List<Button> buttonList = new ArrayList<>();
  List<CheckBox> checkBoxList = new ArrayList<>();
  List<RadioButton> radioButtonList = new ArrayList<>();
  /**
   * Both maps are keyed by page index (currentFeedbackElement), so revisiting a page replaces its
   * earlier entry and send submits at most one event per page. feedbackResults keeps the raw
   * comma-joined answer so that initFeedback can restore a page's selections when the user
   * navigates back to it.
   */
  Map<Integer, FeedbackEvent> feedbackEvents = new HashMap<>();
  Map<Integer, String> feedbackResults = new HashMap<>();
  /**
   * On send, when IS_NOT_UNIQUE is true and IS_TEST is false, every event's user ref is replaced
   * by IS_NOT_UNIQUE_SCREEN_ID. IS_NOT_UNIQUE is also passed to utils.addFeedbackEvent.
   */
  boolean IS_TEST = false;
  boolean IS_NOT_UNIQUE = false;
  String IS_NOT_UNIQUE_SCREEN_ID = "b827eb8ecfec";
  /**
   * Set in initViews when the first feedback element has non-empty correct answers. It turns on
   * the progress bar, the countdown and the quiz dialog, and it disables the back button.
   */
  boolean isQuiz = false;
  Utils utils;
  AlertDialog rewardDialog;
  Typeface font;
  /**
   * Only one timer runs at a time: startTimer cancels the previous timer before creating a new
   * one, and both send and onDestroy cancel it.
   */
  CountDownTimer countDownTimer;
  /**
   * Filled from getArguments() in onCreateView only when it is still null.
   */
  Bundle args;
  /**
   * Toolbar item whose title shows the remaining quiz time. It is assigned in onCreateOptionsMenu
   * and made visible by startTimer.
   */
  MenuItem countdown;
  Infotainment infotainment;
  /**
   * The {@link TtsController} to read out the details of the Campaign.
   */
  private TtsController ttsController;
  /**
   * Shows the green TTS icon while speaking and the default icon otherwise. onCancel stops speech.
   * It is attached to ttsController in onCreateView.
   */
  private final MediaStatusListener ttsListener = new OnMediaStatusListener(getActivity()) {
    @Override
    public void setPlaying(Infotainment element, boolean isPlaying) {
      if (isPlaying) {
        campaign_tts_iv.setImageResource(R.drawable.campaign_tts_icon_green);
      } else {
        campaign_tts_iv.setImageResource(R.drawable.campaign_tts_icon);
      }
    }

    @Override
    public void showErrorDialog() {
    }

    @Override
    public void onCancel() {
      ttsController.stop();
    }
  };
  /**
   * The {@link MediaPlayerController} to start or stop playing a provided audio file.
   */
  private MediaPlayerController mediaPlayerController;
  /**
   * The audio listener is used to setup the appearance of the audio file buttons.
   */
  private final MediaStatusListener audioListener = new OnMediaStatusListener(getActivity()) {

    // Shows the green audio icon while a file plays and the default icon otherwise. onCancel stops
    // the media player.
    @Override
    public void setPlaying(Infotainment element, boolean isPlaying) {
      if (isPlaying) {
        campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon_green);
      } else {
        campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon);
      }
    }

    @Override
    public void showErrorDialog() {
    }

    @Override
    public void onCancel() {
      mediaPlayerController.stop();
    }
  };
  /**
   * The last value passed to setFeedbackMode, one of the FEEDBACK_MODE_ constants.
   */
  private int currentVotingMode = 0;
  /**
   * Zero-based index of the feedback page on screen. Next increments it and back decrements it
   * before initFeedback runs, and the pager shows it plus one.
   */
  int currentFeedbackElement = 0;
  /**
   * Set per page by initFeedback from utils.getFeedback. When a stored event exists, the page is
   * shown read-only with that event's answer.
   */
  boolean hasFeedback = false;
  FeedbackEvent feedbackEvent = null;

  /**
   *  set the checked value of the check-boxes and radio buttons
   *  @param hide true: the elements are not only unchecked but also hidden
   */
  private void uncheckAll(boolean hide) {
    // Unchecks the check-boxes and radio buttons in the fragment-level lists. Passing true also
    // hides them.
    for (CheckBox cb : checkBoxList) {
      cb.setChecked(false);
      if (hide) {
        cb.setVisibility(View.GONE);
      }
    }
    for (RadioButton rb : radioButtonList) {
      rb.setChecked(false);
      if (hide) {
        rb.setVisibility(View.GONE);
      }
    }
  }

  /**
   * set the pressed value of all grid elements
   *
   * @param hide true: the elements are not only unpressed/blank but also hidden
   */
  private void unpressAll(boolean hide) {
    // Resets the fragment-level buttons to the light theme background with black text. The
    // adapter's own unpressAll uses light gray instead.
    for (Button btn : buttonList) {
      btn.setPressed(false);
      btn.setBackgroundColor(getActivity().getResources().getColor(android.R.color.background_light));
      btn.setTextColor(Color.BLACK);
      if (hide) {
        btn.setVisibility(View.GONE);
      }
    }
  }

  /**
   * reset the pressed value of all grid elements without hiding them
   */
  private void unpressAll() {
    unpressAll(false);
  }

  /**
   * Takes a View so it fits an onClick handler signature. It dismisses the reward or quiz dialog
   * only while it is showing, so repeated calls do nothing.
   */
  public void closeDialog(View view) {
    if (rewardDialog != null && rewardDialog.isShowing()) {
      rewardDialog.dismiss();
    }
  }

  private void checkFormCompleteness(View view) {

    // do nothing
  }

  /**
   * Stops speech and audio whenever the fragment leaves the foreground and releases the media
   * player. A new player is created in the next onCreateView.
   */
  @Override
  public void onPause() {
    ttsController.stop();
    mediaPlayerController.stop();
    mediaPlayerController.release();
    super.onPause();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (grantResults.length > 0) {
      int i = grantResults[0];
    }
  }

  public void watchYoutubeVideo(String youtubeRefUrl) {
    String youtubeId = getYoutubeId(youtubeRefUrl);
    try {
      Intent intent = null;
      if (youtubeId == null) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeRefUrl));
      } else {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
      }
      // Both intents carry FLAG_ACTIVITY_NEW_TASK, so the viewer starts in its own task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeRefUrl));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }
  }

  private String getYoutubeId(String youtubeUrl) {
    String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

    Pattern compiledPattern = Pattern.compile(pattern);
    Matcher matcher = compiledPattern.matcher(youtubeUrl);

    if (matcher.find()) {
      return matcher.group();
    }
    return null;
  }

  /**
   * request enabling GPS (if not already)
   */
  private void handleGpsSwitch() {
    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
      build.setTitle(R.string.gps_disabled_message_title);
      build.setMessage(R.string.gps_disabled_message);
      build.setCancelable(false);
      build.setPositiveButton(getResources().getString(android.R.string.yes),
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              startActivity(intent);
            }
          });
      build.setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          dialog.cancel();
        }
      });
      AlertDialog alert = build.create();
      alert.show();
    }
  }

  /**
   * Builds feedback page index. The caller must keep index within the feedback element list and
   * set currentFeedbackElement to the same value, because the pager text and the lookup in
   * feedbackResults read that field rather than index.
   */
  private void initFeedback(int index) {
    // Without feedback elements the feedback views are left unchanged.
    if (infotainment.getFeedbackElements() == null) {
      return;
    }

    FeedbackElement _feedbackElement = infotainment.getFeedbackElements().get(index);
    // Free text gets a fixed grid height of 216 dp, since it shows a single edit box.
    if (_feedbackElement.getFeedbackType() == TYPE_EDIT_TEXT) {
      ViewGroup.LayoutParams layoutParams = feedback_gv.getLayoutParams();
      int pix = (int) utils.dpToPix(216);
      Log.i(TAG, "getView: height " + pix);
      layoutParams.height = pix;
      feedback_gv.setLayoutParams(layoutParams);
    } else if (_feedbackElement.getFeedbackType() == TYPE_RATING || _feedbackElement.getLayoutType() != 0) {
      ViewGroup.LayoutParams layoutParams = feedback_gv.getLayoutParams();
      int pix = (int) utils.dpToPix(_feedbackElement.getVotingOptions().split("\\|").length * 64);
      if (_feedbackElement.getLayoutType() != 0) {
        pix = (int) utils.dpToPix(_feedbackElement.getVotingOptions().split("\\|").length * 58);
      }
      Log.i(TAG, "getView: height " + pix);
      layoutParams.height = pix;
      feedback_gv.setLayoutParams(layoutParams);
    } else {
      // Button voting uses two columns, so the row count is rounded up. Example: "A|B|C" gives
      // ceil(3 / 2.0) = 2 rows, which is 2 × 54 = 108 dp.
      ViewGroup.LayoutParams layoutParams = feedback_gv.getLayoutParams();
      int pix = (int) Math.ceil(_feedbackElement.getVotingOptions().split("\\|").length / 2.0f);
      pix = (int) utils.dpToPix(pix * 54);
      Log.i(TAG, "getView: height " + pix);
      layoutParams.height = pix;
      feedback_gv.setLayoutParams(layoutParams);
    }
    // A feedback already stored for this element locks the page: the send button is disabled and
    // the adapter disables its inputs through hasFeedback.
    feedbackEvent = utils.getFeedback(infotainment, _feedbackElement.getId());
    if (feedbackEvent != null) {
      hasFeedback = true;
    } else {
      hasFeedback = false;
    }
    if (hasFeedback) {
      feedback_send_button.setClickable(false);
      feedback_send_button.setEnabled(false);
    } else {
      feedback_send_button.setClickable(true);
      feedback_send_button.setEnabled(true);
    }

    // Example: the second of three elements shows "2/3".
    tv_feedback_pager.setText((currentFeedbackElement + 1) + "/" + infotainment.getFeedbackElements().size());
    tv_feedback_pager.setVisibility(View.VISIBLE);

    // The <p> tags are stripped before HTML parsing so the label is not wrapped in paragraph
    // spacing. An empty or null text hides the label.
    if (_feedbackElement.getText() != null && !_feedbackElement.getText().equals("")) {
      tv_feedback_label.setText(Html.fromHtml(_feedbackElement.getText().replace("<p>", "").replace("</p>", ""), Html.FROM_HTML_MODE_LEGACY));
      tv_feedback_label.setVisibility(View.VISIBLE);

    } else {
      tv_feedback_label.setText("");
      tv_feedback_label.setVisibility(View.GONE);
    }
    // Button layout by position. A single page shows only send and hides the pager. The first page
    // shows next. The last page shows back and send. A middle page shows back and next. INVISIBLE
    // keeps the back button's space so the row does not shift.
    if (index == 0 && index == infotainment.getFeedbackElements().size() - 1) {
      feedback_send_button.setVisibility(View.VISIBLE);
      feedback_back_button.setVisibility(View.INVISIBLE);
      feedback_next_button.setVisibility(View.GONE);
      tv_feedback_pager.setVisibility(View.INVISIBLE);

    } else if (index == 0) {
      feedback_send_button.setVisibility(View.GONE);
      feedback_back_button.setVisibility(View.INVISIBLE);
      feedback_next_button.setVisibility(View.VISIBLE);
    } else if (index == infotainment.getFeedbackElements().size() - 1) {
      feedback_send_button.setVisibility(View.VISIBLE);
      feedback_back_button.setVisibility(View.VISIBLE);
      feedback_next_button.setVisibility(View.GONE);
    } else {
      feedback_send_button.setVisibility(View.GONE);
      feedback_back_button.setVisibility(View.VISIBLE);
      feedback_next_button.setVisibility(View.VISIBLE);

    }
    // Two columns only for button voting with layout type 0. Every other case uses one column, and
    // getView also forces one column for check-box and radio layouts.
    if (_feedbackElement.getFeedbackType() == TYPE_VOTING_BUTTON || _feedbackElement.getFeedbackType() == TYPE_MVOTING) {
      feedback_gv.setNumColumns(2);
      if (_feedbackElement.getLayoutType() != 0) {
        feedback_gv.setNumColumns(1);
      }
    } else {
      feedback_gv.setNumColumns(1);
    }
    Log.i(TAG, "prepare feedback");

    setFeedbackMode(FEEDBACK_MODE_OPEN);

    // A stored feedback takes precedence over the answer kept in this session. Null on a first
    // visit makes the adapter fill in defaults.
    String multiFeedback = hasFeedback ? feedbackEvent.getMultiFeedback() : feedbackResults.get(currentFeedbackElement);
    FeedbackAdapter feedbackAdapter = new FeedbackAdapter(getActivity().getApplicationContext(), _feedbackElement, multiFeedback);
    feedback_gv.setAdapter(
        feedbackAdapter);

    Log.i(TAG, "voting options: " + infotainment.getVotingOptions());
  }

  /**
   * Requires getView() to be non-null, so it runs from onActivityCreated, after onCreateView has
   * returned the root view. It returns at once when no Infotainment was resolved.
   */
  private void initViews() {
    if (infotainment == null) {
      return;
    }

    // infotainment type 1 is shown in the WebView
    if (infotainment.getInfotainmentType() == 1) {
      getView().findViewById(R.id.campaign_details_ll_webview).setVisibility(View.VISIBLE);
      getView().findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.GONE);
    } else {
      getView().findViewById(R.id.campaign_details_ll_predefined).setVisibility(View.VISIBLE);
      getView().findViewById(R.id.campaign_details_ll_webview).setVisibility(View.GONE);
    }

    text_tv = getView().findViewById(R.id.campaign_text_list);
    title_tv = getView().findViewById(R.id.campaign_title_list);
    copyright_tv = getView().findViewById(R.id.campaign_title_copyright);
    image_iv = getView().findViewById(R.id.campaign_image_list);
    campaign_yt_iv = getView().findViewById(R.id.campaign_yt_iv);
    campaign_audio_iv = getView().findViewById(R.id.campaign_audio_iv);
    campaign_web_iv = getView().findViewById(R.id.campaign_web_iv);
    campaign_tts_iv = getView().findViewById(R.id.campaign_tts_iv);
    campaign_shop_iv = getView().findViewById(R.id.campaign_shop_iv);
    // The WebView and the text views all receive the same HTML text later, and only the container
    // picked above is visible.
    wv = getView().findViewById(R.id.campaign_details_ll_webview);
    text_tv.setTypeface(font);
    title_tv.setTypeface(font);
    ll_feedback = getView().findViewById(R.id.campaign_details_ll_feedback);
    feedback_send_button = getView().findViewById(R.id.campaign_details_feedback_button);
    feedback_back_button = getView().findViewById(R.id.campaign_details_feedback_button_back);
    feedback_next_button = getView().findViewById(R.id.campaign_details_feedback_button_next);
    tv_feedback_label = getView().findViewById(R.id.campaign_details_feedback_label);
    tv_feedback_pager = getView().findViewById(R.id.campaign_details_feedback_pager);
    feedback_gv = getView().findViewById(R.id.con_feedback_gv);
    tv_reward_label = getView().findViewById(R.id.campaign_reward_text_list);
    tv_reward_label.setTypeface(font);
    progressBar = getView().findViewById(R.id.campaign_details_feedback_pager_progressbar);
    // The bar starts full, and startTimer's ticks lower it as quiz time runs out.
    progressBar.setProgress(100);
    // Quiz mode is decided from the first feedback element only.
    if (infotainment.getFeedbackElements() != null && infotainment.getFeedbackElements().size() > 0) {
      if (infotainment.getFeedbackElements().get(0).getCorrectAnswers() != null && !infotainment.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
        isQuiz = true;
        feedback_back_button.setEnabled(
            false);
      }
    }
    progressBar.setVisibility(isQuiz ? View.VISIBLE : View.GONE);
    // The reward label follows a localized announcement string and is parsed as HTML. Its divider
    // line is shown or hidden together with it.
    if (infotainment.getRewardLabel() != null && !infotainment.getRewardLabel().equals("")) {
      tv_reward_label.setVisibility(View.VISIBLE);
      tv_reward_label.setText(Html.fromHtml(getString(R.string.trans_con_reward_announcement) + " " + infotainment.getRewardLabel(), Html.FROM_HTML_MODE_LEGACY));
      getView().findViewById(R.id.reward_line).setVisibility(View.VISIBLE);
    } else {
      tv_reward_label.setVisibility(View.GONE);
      getView().findViewById(R.id.reward_line).setVisibility(View.GONE);
    }

    if (infotainment.getCopyrightLabel() != null && !infotainment.getCopyrightLabel().isEmpty()) {
      copyright_tv.setText(infotainment.getCopyrightLabel());
      copyright_tv.setVisibility(View.VISIBLE);
    } else {
      copyright_tv.setVisibility(View.GONE);
    }

    // Saves the current page's answer as an event and as a raw string before moving on, so the
    // answer survives if the user comes back. In quiz mode the timer restarts for every new page.
    feedback_next_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkFormCompleteness(view);
        String multiFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
        FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
        FeedbackEvent feedbackEvent = new FeedbackEvent();
        feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
        feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
        feedbackEvent.setMultiFeedback(multiFeedback);
        feedbackEvent.setUserRef(utils.getRandomUserId());
        feedbackEvent.setEventTimestamp(new Date());
        feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
        feedbackEvent.setFeedbackText(feedbackElement.getFeedbackText());
        feedbackEvent.setFeedbackTextLanguage(feedbackElement.getFeedbackTextLanguage());
        feedbackEvents.put(currentFeedbackElement, feedbackEvent);
        feedbackResults.put(currentFeedbackElement, multiFeedback);
        // The field is incremented before initFeedback because initFeedback reads
        // currentFeedbackElement for the pager text and the stored answer.
        int i = ++currentFeedbackElement;
        initFeedback(i);
        startTimer();
      }
    });
    // Saves the current page in the same way as next, then steps back one page without restarting
    // the quiz timer. In quiz mode this button is disabled.
    feedback_back_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String multiFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
        FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
        FeedbackEvent feedbackEvent = new FeedbackEvent();
        feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
        feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
        feedbackEvent.setMultiFeedback(multiFeedback);
        feedbackEvent.setUserRef(utils.getRandomUserId());
        feedbackEvent.setEventTimestamp(new Date());
        feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
        feedbackEvent.setFeedbackText(feedbackElement.getFeedbackText());
        feedbackEvent.setFeedbackTextLanguage(feedbackElement.getFeedbackTextLanguage());
        feedbackEvents.put(currentFeedbackElement, feedbackEvent);
        feedbackResults.put(currentFeedbackElement, multiFeedback);
        int i = --currentFeedbackElement;
        initFeedback(i);
      }
    });
    feedback_send_button.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // In quiz mode, a result that is not all correct shows the score dialog and returns before
        // anything is stored or submitted, so the user can still change answers.
        if (isQuiz && !checkAnswers().isAllCorrect()) {
          quizDialog();
          progressBar.setVisibility(View.GONE);
          return;
        }
        String multiFeedback = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackResult();
        FeedbackElement feedbackElement = ((FeedbackAdapter) feedback_gv.getAdapter()).getFeedbackElement();
        FeedbackEvent feedbackEvent = new FeedbackEvent();
        feedbackEvent.setFeedbackElementRef(feedbackElement.getId());
        feedbackEvent.setInfotainmentRef(feedbackElement.getInfotainmentRef());
        feedbackEvent.setMultiFeedback(multiFeedback);
        feedbackEvent.setUserRef(utils.getRandomUserId());
        feedbackEvent.setEventTimestamp(new Date());
        feedbackEvent.setFeedbackElementType(feedbackElement.getFeedbackType());
        feedbackEvent.setFeedbackText(feedbackElement.getFeedbackText());
        feedbackEvent.setFeedbackTextLanguage(feedbackElement.getFeedbackTextLanguage());
        // The current page is added, and then every stored page is submitted, each page once
        // because the map is keyed by page index.
        feedbackEvents.put(currentFeedbackElement, feedbackEvent);
        for (FeedbackEvent event : feedbackEvents.values()) {
          if (!IS_TEST && IS_NOT_UNIQUE) {
            event.setUserRef(IS_NOT_UNIQUE_SCREEN_ID);
          }
          utils.addFeedbackEvent(event, IS_NOT_UNIQUE);
        }
        // Cancelling the timer keeps its onFinish from clicking send again after submission.
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        // Disabling send after submission blocks a second submission of the same events.
        feedback_send_button.setEnabled(false);
        // A duration of -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(feedback_send_button, feedback_send_button.getResources().getText(R.string.trm_toast_thanks_for_feedback), -1).show();
        // A quiz shows the scored result dialog. A plain survey shows the reward dialog, which
        // appears only when a reward label exists.
        if (isQuiz) {
          quizDialog();
          progressBar.setVisibility(View.GONE);
        } else {
          rewardDialog();
        }
        // Records the submission with TrmTracker under this fragment's tag, the campaign title,
        // its content type and its group ref.
        TrmTracker.getInstance(getActivity())
            .track(TAG, infotainment.getTitle(), 3,
                TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
      }
    });

    tv_feedback_label.setTypeface(font);
    // Hides the fragment-level buttons, so only the adapter's grid items show feedback options.
    unpressAll(true);
    if (infotainment == null) {
      Toast.makeText(getActivity(), R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
      getActivity().finish();
      return;
    }
    // With no elements the whole feedback area is hidden. Otherwise the first build uses
    // currentFeedbackElement, which is 0 on a fresh fragment.
    if (infotainment.getFeedbackElements() == null || infotainment.getFeedbackElements().size() == 0) {
      setFeedbackMode(FEEDBACK_MODE_NO);
    } else {
      initFeedback(currentFeedbackElement);
    }
    // The same HTML goes to both the TextView and the WebView. Only the container chosen by
    // infotainment type is visible. The WebView runs JavaScript in the content and loads it with
    // an empty base URL.
    String title = infotainment.getText();
    text_tv.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
    title_tv.setText(infotainment.getTitle());
    wv.getSettings().setJavaScriptEnabled(true);
    wv.loadDataWithBaseURL("", title, "text/html", "UTF-8", null);

    // load image with Glide
    if (infotainment.getImageRef() != null && !infotainment.getImageRef().equals("")) {
      image_iv.setVisibility(View.VISIBLE);
      // A ".gif" suffix makes Glide decode an animated GIF. Both branches cache every variant on
      // disk, show a loading placeholder and fit the image to the view.
      if (infotainment.getImageRef().endsWith(".gif")) {
        Glide.with(getActivity())
            .asGif()
            .load(infotainment.getImageRef())
            .apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_loading)
                    .fitCenter())
            .into(image_iv);
      } else {
        Glide.with(getActivity())
            .load(infotainment.getImageRef())
            .apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_loading)
                    .fitCenter())
            .into(image_iv);
      }
    } else {
      image_iv.setVisibility(View.GONE);
    }

    // Set OnClick Listeners on the icons.
    campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.i(TAG, "read: " + infotainment.getTitle());
        if (ttsController.isSpeaking()) {
          // stop reading function
          ttsController.stop();
        } else {
          // stop audiomediaPlayer
          if (mediaPlayerController.isPlaying()) {
            mediaPlayerController.stop();
          }

          ttsController.speak(infotainment);
        }
      }
    });
    // Each optional link follows one pattern. When the reference is present, the icon is visible
    // and gets a listener. When it is absent, the icon gets a gray drawable, is hidden, and has
    // its listener removed.
    if (infotainment.getYoutubeRef() != null && !infotainment.getYoutubeRef().equals("")) {
      campaign_yt_iv.setImageResource(R.drawable.you_tube_small);
      campaign_yt_iv.setVisibility(View.VISIBLE);
      campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.i(TAG, "youtube: " + infotainment.getYoutubeRef());
          watchYoutubeVideo(infotainment.getYoutubeRef());
          TrmTracker.getInstance(getActivity())
              .track(TAG, infotainment.getTitle(), 5,
                  TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
        }
      });
    } else {
      campaign_yt_iv.setImageResource(R.drawable.you_tube_small_gray);
      campaign_yt_iv.setVisibility(View.GONE);
      campaign_yt_iv.setOnClickListener(null);
    }
    if (infotainment.getAudioRef() != null && !infotainment.getAudioRef().equals("")) {
      campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon);
      campaign_audio_iv.setVisibility(View.VISIBLE);
      // Toggles playback of the audio ref. Starting audio first stops speech and records the
      // action with TrmTracker.
      campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.i(TAG, "audio: " + infotainment.getAudioRef());

          if (mediaPlayerController.isPlaying()) {
            mediaPlayerController.stop();
          } else {
            if (ttsController.isSpeaking()) { // disable ttsController
              ttsController.stop();
            }
            TrmTracker.getInstance(getActivity())
                .track(TAG, infotainment.getTitle(), 5,
                    TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
            mediaPlayerController.play(infotainment);
          }
        }
      });
    } else {
      campaign_audio_iv.setImageResource(R.drawable.campaign_audio_icon_gray);
      campaign_audio_iv.setVisibility(View.GONE);
      campaign_audio_iv.setOnClickListener(null);
    }
    if (infotainment.getWebRef() != null && !infotainment.getWebRef().equals("")) {
      campaign_web_iv.setImageResource(R.drawable.ic_link);
      campaign_web_iv.setVisibility(View.VISIBLE);
      campaign_web_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Log.i(TAG, "web: " + infotainment.getWebRef());
          TrmTracker.getInstance(getActivity())
              .track(TAG, infotainment.getTitle(), 5,
                  TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
          String url = infotainment.getWebRef();
          try {
            if (!url.startsWith("http")) {
              url = "http://" + url;
            }
            URL urlobj = new URL(url);
          } catch (MalformedURLException e) {
            e.printStackTrace();
          }
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
      });
    } else {
      campaign_web_iv.setImageResource(R.drawable.ic_link_gray);
      campaign_web_iv.setVisibility(View.GONE);
      campaign_web_iv.setOnClickListener(null);
    }

    Log.i(TAG, "storeRef: " + infotainment.getStoreRef());
    // A store ref of 0 or less means no store, and the shop icon is hidden.
    if (infotainment.getStoreRef() > 0) {
      Log.i(TAG, "has store");
      campaign_shop_iv.setVisibility(View.VISIBLE);
      campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // When no store matches the ref, the tap does nothing. Otherwise the store is put into
          // Utils and the action is tracked.
          Store store = utils.getStoreByRef(infotainment.getStoreRef());
          if (store == null) {
            return;
          }

          utils.setStore(store);
          TrmTracker.getInstance(getActivity()).track(TAG, infotainment.getTitle(),
              6, TrmTracker.getContentType(infotainment),
              infotainment.getGroupRef());
        }
      });
    } else {
      Log.i(TAG, "NO store");
      campaign_shop_iv.setVisibility(View.GONE);
    }

  }

  /**
   * Only the shown views change here. The button visibility for each page is set by initFeedback.
   */
  private void setFeedbackMode(int newMode) {
    currentVotingMode = newMode;

    switch (currentVotingMode) {
      case FEEDBACK_MODE_NO: // no feedback area at all
        ll_feedback.setVisibility(View.GONE);
        break;
      case FEEDBACK_MODE_OPEN: // feedback can be given
        ll_feedback.setVisibility(View.VISIBLE);
        tv_feedback_label.setVisibility(View.VISIBLE);
        break;
      case FEEDBACK_MODE_SEND: // feedback is being sent
        ll_feedback.setVisibility(View.VISIBLE);
        tv_feedback_label.setVisibility(View.GONE);
        feedback_send_button.setClickable(false);
        break;
      // Labels one fragment-level button per comma-separated voting option. buttonList must hold
      // at least as many buttons as there are options, or get(i) throws IndexOutOfBoundsException.
      case FEEDBACK_MODE_RESULT: // feedback was already given, show the results
        ll_feedback.setVisibility(View.VISIBLE);
        tv_feedback_label.setVisibility(View.VISIBLE);
        tv_feedback_label.setText(R.string.trans_con_feedback_label_feedbacked);

        String[] answers = infotainment.getVotingOptions().split(",");
        Log.i(TAG, "getVotingOptions : " + answers.length);
        unpressAll();
        for (int i = 0; i < answers.length; i++) {
          buttonList.get(i).setText(answers[i]);
          buttonList.get(i).setVisibility(View.VISIBLE);
          buttonList.get(i).setClickable(false);
          buttonList.get(i).setEnabled(true);
        }
        feedback_send_button.setClickable(false);
        feedback_send_button.setVisibility(View.GONE);

        break;
    }
  }

  /**
   * Shows the directions showcase until it has been completed once. It is marked done only in
   * onShowcaseComplete, so an interrupted showcase appears again next time.
   */
  private void showShowcases() {
    if (!DoneTracker.beenDone(0, SHOWCASE_ID)) {
      Toolbar toolbar = getView().findViewById(R.id.toolbar);
      ShowcaseChain chain = new ShowcaseChain(
          new ShowcaseChain.ShowcaseContent(new ToolbarActionItemTarget(toolbar, R.id.con_menu_directions),
              getString(R.string.showcase_campaign_detail_title1),
              getString(R.string.showcase_campaign_detail_text1)));
      chain.show(getActivity(), new ShowcaseChain.Callback() {
        @Override
        public void onShowcaseComplete() {
          DoneTracker.markDone(SHOWCASE_ID);
        }
      });
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initViews needs the view hierarchy and the Infotainment that onCreateView resolved, which is
    // why it runs here.
    initViews();
  }

  /**
   * Shows the directions item only when a latlng is present, taken from this fragment's
   * Infotainment or, when that is null, from the one kept in Utils. It also binds the countdown
   * item and starts the quiz timer, which returns early outside quiz mode. It returns the
   * activity's own onCreateOptionsMenu result.
   */
  public boolean onCreateOptionsMenu(Menu menu) {
    getActivity().getMenuInflater().inflate(R.menu.menu_con_detail, menu);

    boolean isLatlng = false;

    if (infotainment == null) {
      Infotainment infotainmentR = utils.getInfotainment();
      if (infotainmentR != null && infotainmentR.getLatlng() != null && !infotainmentR.getLatlng().equals("")) {
        isLatlng = true;
      }
    } else if (infotainment.getLatlng() != null && !infotainment.getLatlng().equals("")) {
      isLatlng = true;
    }
    countdown = menu.findItem(R.id.con_menu_countdown);
    startTimer();
    menu.findItem(R.id.con_menu_directions).setVisible(isLatlng);

    if (isLatlng) {
      showShowcases();
    }
    return getActivity().onCreateOptionsMenu(menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The layout's own toolbar is hidden, and the menu items are handled through
    // onCreateOptionsMenu and onOptionsItemSelected.
    View rootView = inflater.inflate(R.layout.activity_campaign_detail2, container, false);

    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    toolbar.setVisibility(View.GONE);

    // The controllers and their listeners are created before the data is resolved, so onPause can
    // stop them even when the Infotainment is missing.
    ttsController = new TtsController(getActivity());
    ttsController.setListener(ttsListener);

    mediaPlayerController = new MediaPlayerController();
    mediaPlayerController.setListener(audioListener);

    utils = Utils.getInstance();

    // Source order: the fragment arguments, then the activity intent's "infotainmentData" extra,
    // then the Infotainment kept in Utils. Each JSON source is parsed with the Utils Gson and also
    // stored back into Utils.
    if (args == null) {
      args = getArguments();
    }
    if (args != null && args.getString("infotainmentData") != null) { // get the data out of the fragment arguments
      infotainment = utils.getGson().fromJson(getArguments().getString("infotainmentData"), Infotainment.class);
      utils.setInfotainment(infotainment);
    } else if (infotainment == null && getActivity().getIntent().hasExtra("infotainmentData")) { // fall back to the activity's intent
      infotainment = utils.getGson().fromJson(getActivity().getIntent().getStringExtra("infotainmentData"), Infotainment.class);
      utils.setInfotainment(infotainment);
    } else { // fall back to the infotainment kept in Utils
      infotainment = Utils.getInstance().getInfotainment();
    }

    // Without data the activity is finished, but the root view is still returned. initViews then
    // returns early because infotainment is null.
    if (infotainment == null) {
      Log.w(TAG, "onCreate: still no Infotainment element");
      getActivity().finish();
      return rootView;
    }

    // Sorts the elements in their natural order so page indices follow it, and links each element
    // to this infotainment's group ref for the events built from it.
    if (infotainment.getFeedbackElements() != null) { // sort the feedback elements and link them to this infotainment
      List<FeedbackElement> feedbacks = infotainment.getFeedbackElements();
      Collections.sort(feedbacks);
      for (FeedbackElement f : feedbacks) {
        f.setInfotainmentRef(infotainment.getGroupRef());
      }
    }

    TrmTracker.getInstance(getActivity())
        .track(TAG, infotainment.getTitle(), 2,
            TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
    // The condensed font is loaded once here and applied by initViews, the dialogs and the adapter
    // items.
    font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-CondLight.ttf");

    return rootView;
  }

  @Override
  public void onDestroy() {
    // Unregisters the hosting activity, not this fragment, from the default EventBus, and then
    // cancels any running quiz timer.
    EventBus.getDefault().unregister(getActivity());
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Logs the messages received from the {@link EventBus}.
   *
   * @param event an object that encapsulates a message
   */
  @Subscribe
  public void onMessageEvent(MessageEvent event) {
    Log.i(TAG, "EventBus message: " + event.getMessage());
  }

  /**
   * The directions item always saves the destination first. It then opens GPS settings when
   * location mode is off, requests fine location with request code 4 when permission is missing,
   * and otherwise only records the action. Home finishes the activity.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.con_menu_directions) { // set location for navigation

      // save the destination in the prefs
      utils.getPrefs().edit().putString("directions_to", infotainment.getLatlng()).apply();

      // Stays at LOCATION_MODE_OFF when the setting cannot be read, and that leads to the GPS
      // dialog.
      int locationMode = Settings.Secure.LOCATION_MODE_OFF;
      try {
        locationMode = Settings.Secure.getInt(getActivity().getContentResolver(),
            Settings.Secure.LOCATION_MODE);
      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
      }
      boolean isGpsOn = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
      if (!isGpsOn) {
        handleGpsSwitch();
      } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
            4);
        return super.onOptionsItemSelected(item);
      } else {
        TrmTracker.getInstance(getActivity())
            .track(TAG, infotainment.getTitle(), 5,
                TrmTracker.getContentType(infotainment), infotainment.getGroupRef());
      }
    } else if (itemId == android.R.id.home) {
      getActivity().finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Scores every stored page against the comma-separated option indices in its element's correct
   * answers. The i-th stored event is compared with the i-th feedback element. Example: correct
   * "0,2" and answer "true,false,false" add 2 to the expected total. Index 0 counts one correct
   * answer. Index 2 is expected but unselected, so it counts as wrong. The result is 1 of 2, not
   * all correct.
   */
  private AnswerCheckReport checkAnswers() {
    AnswerCheckReport report = new AnswerCheckReport();
    for (int i = 0; i < feedbackEvents.values().size(); i++) {
      FeedbackEvent feedback = feedbackEvents.values().toArray(new FeedbackEvent[]{})[i];

      List<String> answer = Arrays.asList(infotainment.getFeedbackElements().get(i).getCorrectAnswers().split(","));
      String usersAnswer = feedback.getMultiFeedback();

      String[] userAnswers = usersAnswer.split(",");
      // Adds the number of expected options to the total that the quiz-incorrect message shows.
      report.correctAnswer(answer.size());
      for (int idx = 0; idx < userAnswers.length; idx++) {
        // A selected option outside the key is wrong, and a selected option inside the key counts
        // as correct. An unselected option inside the key is also wrong, so a fully correct page
        // must select exactly the key's options.
        if (Boolean.parseBoolean(userAnswers[idx])) {
          if (!answer.contains("" + idx)) {
            report.wrongAnswer();
          } else {
            report.myCorrectAnswer();
          }
        } else {
          if (answer.contains("" + idx)) {
            report.wrongAnswer();
          }
        }
      }

    }

    return report;
  }

  /**
   * Shows a cancelable dialog announcing the reward. A null label skips the dialog, while an empty
   * label still shows it.
   */
  private void rewardDialog() {

    if (infotainment.getRewardLabel() == null) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setCancelable(true);
    View view = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
    ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
    String text = getResources().getString(R.string.trans_con_reward_announcement2) + infotainment.getRewardLabel();
    ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    builder.setView(view);

    rewardDialog = builder.create();
    rewardDialog.show();
  }

  /**
   * Scores the quiz again and shows the result. All correct gives OK, which finishes the activity,
   * and a redeem button that opens LoyaltyRedeemActivity with the group ref as "infoRef" and then
   * finishes. Otherwise the dialog shows the count of correct selections out of the expected
   * total. The method does nothing outside quiz mode or when the reward label is null.
   */
  private void quizDialog() {

    if (!isQuiz || infotainment.getRewardLabel() == null) {
      return;
    }

    AnswerCheckReport report = checkAnswers();

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setCancelable(true);
    View view = getLayoutInflater().inflate(R.layout.content_reward_dialog, null);
    ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setTypeface(font);
    if (report.isAllCorrect()) {

      String text = getResources().getString(R.string.trans_con_quiz_correct);
      if (infotainment.getRewardLabel() != null) {
        text = ConcatUtil.concat(text, "\n").append(getResources().getString(R.string.trans_con_reward_announcement2)).append(infotainment.getRewardLabel()).toString();
      }

      ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

      builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          getActivity().finish();
        }
      });
      builder.setPositiveButton("Preis abholen", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          Intent intent = new Intent(getActivity(), LoyaltyRedeemActivity.class);
          intent.putExtra("infoRef", infotainment.getGroupRef());
          startActivity(intent);
          getActivity().finish();
        }
      });

      // The layout's own button is hidden because the dialog's positive and negative buttons
      // replace it.
      view.findViewById(R.id.con_rew_dia_button).setVisibility(View.GONE);
    } else {
      // The localized format receives two integers: correct selections first, then the expected
      // total.
      String text = String.format(getResources().getString(R.string.trans_con_quiz_incorrect), report.getMyCorrectAnswers(), report.getCorrectAnswers());
      ((TextView) view.findViewById(R.id.con_rew_dia_tv)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    builder.setView(view);

    rewardDialog = builder.create();
    rewardDialog.show();
    // getButton only returns the buttons once the dialog is shown, so the colors are set after
    // show().
    rewardDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(requireContext().getColor(R.color.colorPrimary));
    rewardDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(requireContext().getColor(R.color.colorPrimary));
  }

  /**
   * Runs only in quiz mode with a quiz timer, and requires the countdown menu item to exist.
   * Example: a 30-second timer lasts 30000 ms and ticks every second. The first tick at about
   * 29990 ms gives remaining = (29990 + 1000) / 1000 = 30, which shows "00:30" with progress 100.
   */
  private void startTimer() {
    if (!isQuiz || infotainment.getQuizTimer() == null) {
      return;
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countdown.setVisible(true);
    countDownTimer = new CountDownTimer(infotainment.getQuizTimer() * 1000, 1000) {
      public void onTick(long millisUntilFinished) {
        // Each remaining second is worth 100 / timer percent. Adding 1000 before dividing rounds
        // the seconds up, so the first tick shows the full time rather than one second less.
        double progressStep = 100.0 / infotainment.getQuizTimer();
        long remaining = (millisUntilFinished + 1000) / 1000;
        countdown.setTitle(DateUtils.formatElapsedTime(remaining));
        progressBar.setProgress((int) (progressStep * remaining));
      }

      // When time runs out, the visible next or send button is clicked, which moves to the next
      // page or submits the quiz as it stands.
      public void onFinish() {
        countdown.setTitle("0:00");
        if (feedback_next_button.getVisibility() == View.VISIBLE) {
          feedback_next_button.callOnClick();
        } else if (feedback_send_button.getVisibility() == View.VISIBLE) {
          feedback_send_button.callOnClick();
        }
      }

    }.start();
  }

  /**
   * Base listener that logs each click. Every grid listener subclasses it and calls super.onClick
   * first.
   */
  public class MyClickListener implements View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
      Log.i(TAG, "button onClick");
    }
  }

  /**
   * Running tally filled by checkAnswers. correctAnswers is the expected total, myCorrectAnswers
   * counts selected correct options, answers counts every judged option, and any wrong judgment
   * clears allCorrect. The private constructor leaves creation to the enclosing fragment.
   */
  public class AnswerCheckReport {

    private int answers = 0;
    private int correctAnswers = 0;
    private int myCorrectAnswers = 0;
    private boolean allCorrect = true;

    private AnswerCheckReport() {
    }

    public void correctAnswer(int count) {
      correctAnswers += count;
    }

    public int getAnswers() {
      return answers;
    }

    public int getCorrectAnswers() {
      return correctAnswers;
    }

    public int getMyCorrectAnswers() {
      return myCorrectAnswers;
    }

    public boolean isAllCorrect() {
      return allCorrect;
    }

    public void myCorrectAnswer() {
      answers++;
      myCorrectAnswers++;
    }

    public void wrongAnswer() {
      answers++;
      allCorrect = false;
    }

  }

  /**
   * Backs the grid for one feedback page. feedbackValues holds one string per option: "true" or
   * "false" for votings, a rating such as "3.0", or typed text for free text. The state arrays
   * mirror the selections for the toggle logic.
   */
  public class FeedbackAdapter extends BaseAdapter {

    List<Button> buttons = new ArrayList<>();
    List<CheckBox> checkBoxes = new ArrayList<>();
    List<RadioButton> radioButtons = new ArrayList<>();
    FeedbackElement feedbackElement;
    final int feedbackType;
    String[] feedbackValues;
    Boolean[] buttonStates;
    Boolean[] checkBoxStates;
    Boolean[] radioStates;
    private final List<String> options;
    private Context context;

    public FeedbackAdapter(Context ctx, FeedbackElement element, String multiFeedback) {
      this.context = ctx;
      this.feedbackElement = element;
      // Free text has a single option, the element's feedback text, so the grid shows one edit
      // box.
      if (element.getFeedbackType() == TYPE_EDIT_TEXT) {
        options = Arrays.asList(element.getFeedbackText());
      } else {
        options = Arrays.asList(element.getVotingOptions().split("\\|"));
      }
      // Default answers for a first visit: "1.0" per rating, or "false" per voting option with all
      // state arrays false. For ratings the state arrays stay null because ratings never touch
      // them.
      if (multiFeedback == null) {

        feedbackValues = new String[options.size()];
        if (element.getFeedbackType() == TYPE_RATING) {
          Arrays.fill(feedbackValues, "1.0");   // is a rating
        } else {
          Arrays.fill(feedbackValues, "false");   // is a voting
          buttonStates = new Boolean[options.size()];
          Arrays.fill(buttonStates, false);
          checkBoxStates = new Boolean[options.size()];
          Arrays.fill(checkBoxStates, false);
          radioStates = new Boolean[options.size()];
          Arrays.fill(radioStates, false);
        }
      } else {
        setFeedbackResult(multiFeedback);
      }

      feedbackType = element.getFeedbackType();

    }

    /**
     * Colors a voting button and records its state at the position stored in its tag. Pressed
     * buttons are white on the primary color when highlighted, or on the dark primary color
     * otherwise. Unpressed buttons are light gray, with dark gray text when highlighted. Requires
     * buttonStates to be non-null.
     */
    private void setButtonPressed(Button btn, boolean isPressed, boolean highlighted) {
      int position = (int) btn.getTag(R.id.campaign_details_feedback_label);
      if (isPressed) {
        if (highlighted) {
          btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
          btn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        btn.setTextColor(Color.WHITE);
        feedbackValues[position] = "true";
        buttonStates[position] = true;
      } else {
        btn.setBackgroundColor(Color.LTGRAY);
        if (highlighted) {
          btn.setTextColor(Color.DKGRAY);
        } else {
          btn.setTextColor(Color.BLACK);
        }
        feedbackValues[position] = "false";
        buttonStates[position] = false;
      }
    }

    private void setButtonPressed(Button btn, boolean isPressed) {
      setButtonPressed(btn, isPressed, false);
    }

    /**
     * Restores a stored answer. Example: "false,true" for two options gives state arrays [false,
     * true]. If the string has fewer entries than options, the index error is caught and the
     * remaining state slots stay null.
     */
    private void setFeedbackResult(String result) {
      feedbackValues = result.split(",");
      buttonStates = new Boolean[options.size()];
      checkBoxStates = new Boolean[options.size()];
      radioStates = new Boolean[options.size()];
      try {
        for (int i = 0; i < options.size(); i++) {
          boolean isChecked = Boolean.parseBoolean(feedbackValues[i]);
          buttonStates[i] = isChecked;
          checkBoxStates[i] = isChecked;
          radioStates[i] = isChecked;
        }
      } catch (Exception e) {
        return;
      }
    }

    /**
     * uncheck the check-boxes and radio buttons of this adapter
     *
     * @param hide true: the elements are also hidden
     */
    private void uncheckAll(boolean hide) {
      // Unchecks only this adapter's check-boxes and radio buttons. Passing true also hides them.
      for (CheckBox cb : checkBoxes) {
        cb.setChecked(false);
        if (hide) {
          cb.setVisibility(View.GONE);
        }
      }
      for (RadioButton rb : radioButtons) {
        rb.setChecked(false);
        if (hide) {
          rb.setVisibility(View.GONE);
        }
      }
    }

    /**
     * reset the pressed state of the voting buttons of this adapter
     *
     * @param hide true: the buttons are also hidden
     */
    private void unpressAll(boolean hide) {
      // Resets only this adapter's buttons to gray with black text. Passing true also hides them.
      for (Button btn : buttons) {
        btn.setPressed(false);
        btn.setBackgroundColor(Color.LTGRAY);
        btn.setTextColor(Color.BLACK);
        if (hide) {
          btn.setVisibility(View.GONE);
        }
      }
    }

    @Override
    public int getCount() {
      return options.size();
    }

    public FeedbackElement getFeedbackElement() {
      return feedbackElement;
    }

    /**
     * Example: ["false", "true", "false"] becomes "false,true,false". This string is what the
     * events carry and what feedbackResults stores.
     */
    public String getFeedbackResult() {
      return TextUtils.join(",", feedbackValues);
    }

    @Override
    public String getItem(int position) {
      return options.get(position);
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      LayoutInflater inflater = (LayoutInflater)
          context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      Log.i(TAG, "getView: xtingElement.size " + options.size());
      Log.i(TAG, "getView: position= " + position);

      View grid;
      if (convertView == null) {
        grid = new View(context);

        switch (feedbackType) {
          // A rating row with an empty option label gets the default rate prompt and hides the
          // page label. A non-empty label shows both. The bar takes its star count from the
          // element, steps one star at a time, and is disabled when a stored feedback exists.
          case TYPE_RATING:

            grid = inflater.inflate(R.layout.content_rating_grid_element, null);
            TextView tv_label = grid.findViewById(R.id.campaign_rating_grid_text);
            if (options.get(position).equals("")) {
              tv_feedback_label.setVisibility(View.GONE);
              tv_label.setText(R.string.trans_con_feedback_label_rate);
            } else {
              tv_feedback_label.setVisibility(View.VISIBLE);
              tv_label.setText(options.get(position));
            }
            tv_label.setTypeface(font);

            // rating
            RatingBar ratingBar = grid.findViewById(R.id.campaign_rating_grid_ratingBar);

            ratingBar.setNumStars(feedbackElement.getRatingUnits());
            ratingBar.setStepSize(1);
            ratingBar.setRating(Float.parseFloat(feedbackValues[position]));
            ratingBar.setTag(R.id.campaign_details_feedback_label, position);
            ratingBar.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
            if (hasFeedback) {
              ratingBar.setEnabled(false);
            } else {
              ratingBar.setEnabled(true);
            }
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

              @Override
              public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Pushes a rating below one back to one star, then stores the value as a string
                // such as "4.0" at the position held in the tag.
                if (v < 1.0f) {
                  ratingBar.setRating(1.0f);
                }
                int pos = (int) ratingBar.getTag(R.id.campaign_details_feedback_label);
                feedbackValues[pos] = v + "";
              }
            });
            return grid;

          // Single and multiple button voting share this case by falling through.
          case TYPE_VOTING_BUTTON:

          case TYPE_MVOTING:
            // layout type 0: plain buttons in the grid
            if (feedbackElement.getLayoutType() == 0) {
              Button button = new Button(context);
              button.setText(options.get(position));
              button.setMaxLines(2);
              button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.trm_text_size_small));
              button.setTag(R.id.campaign_details_feedback_label, position);
              button.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
              button.setEnabled(!hasFeedback);
              button.setOnClickListener(new MyClickListener() {
                int xt = feedbackType;

                @Override
                public void onClick(View v) {
                  super.onClick(v);
                  Log.i(TAG, "onClick: xt = " + xt);
                  // Single choice: every button is cleared, the tapped one is highlighted, and
                  // only its index becomes "true". Example: with three options, tapping the second
                  // gives "false,true,false".
                  if (xt == TYPE_VOTING_BUTTON) {
                    unpressAll(false);
                    Button btn = (Button) v;
                    btn.setPressed(true);
                    btn.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    btn.setTextColor(Color.WHITE);
                    int index = (int) btn.getTag(R.id.campaign_details_feedback_label);
                    Arrays.fill(feedbackValues, "false");
                    feedbackValues[index] = "true";
                  } else {
                    // Multiple choice: the tapped button toggles through setButtonPressed, and the
                    // answer is then rebuilt from buttonStates.
                    Button btn = (Button) v;
                    int index = (int) btn.getTag(R.id.campaign_details_feedback_label);
                    if (buttonStates[index]) {
                      setButtonPressed(btn, false);
                      feedbackValues = TextUtils.join(",", buttonStates).split(",");
                    } else {
                      setButtonPressed(btn, true);
                      feedbackValues = TextUtils.join(",", buttonStates).split(",");
                    }
                  }
                  Log.i(TAG, "onClick: finished");
                }
              });
              buttons.add(button);
              // Single-choice buttons use the highlighted colors when a stored feedback exists,
              // which marks the earlier answer on a locked page.
              if (feedbackType == TYPE_VOTING_BUTTON) {
                setButtonPressed(button, Boolean.parseBoolean(feedbackValues[position]), hasFeedback);
                return button;
              }
              setButtonPressed(button, Boolean.parseBoolean(feedbackValues[position]));
              return button;
            }

            // other layout types: check-boxes or radio buttons in one column
            feedback_gv.setNumColumns(1);
            grid = inflater.inflate(R.layout.content_voting_grid_element, null);
            CheckBox checkBox = grid.findViewById(R.id.campaign_voting_grid_cb);
            RadioButton radioButton = grid.findViewById(R.id.campaign_voting_grid_rb);
            checkBox.setText(options.get(position));
            radioButton.setText(options.get(position));
            checkBox.setTypeface(font);
            radioButton.setTypeface(font);
            // Layout 1 shows radio buttons and layout 2 shows check-boxes. Other values keep the
            // visibility set in the item layout.
            if (feedbackElement.getLayoutType() == 1) {
              checkBox.setVisibility(View.GONE);
              radioButton.setVisibility(View.VISIBLE);
            } else if (feedbackElement.getLayoutType() == 2) {
              checkBox.setVisibility(View.VISIBLE);
              radioButton.setVisibility(View.GONE);
            }
            checkBox.setTag(R.id.campaign_details_feedback_label, position);
            checkBox.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
            checkBox.setEnabled(!hasFeedback);
            checkBox.setChecked(Boolean.parseBoolean(feedbackValues[position]));
            radioButton.setTag(R.id.campaign_details_feedback_label, position);
            radioButton.setTag(R.id.campaign_details_feedback_pager, feedbackElement);
            radioButton.setEnabled(!hasFeedback);
            radioButton.setChecked(Boolean.parseBoolean(feedbackValues[position]));
            checkBox.setOnClickListener(new MyClickListener() {
              int xt = feedbackType;

              @Override
              public void onClick(View v) {
                super.onClick(v);
                Log.i(TAG, "onClick: xt = " + xt);
                // Single choice: unchecks this adapter's boxes, checks the tapped one, and keeps
                // "true" only at its index.
                if (xt == TYPE_VOTING_BUTTON) {
                  uncheckAll(false);
                  CheckBox box = (CheckBox) v;
                  box.setChecked(true);
                  int index = (int) box.getTag(R.id.campaign_details_feedback_label);
                  Arrays.fill(buttonStates, false);
                  Arrays.fill(checkBoxStates, false);
                  Arrays.fill(feedbackValues, "false");
                  feedbackValues[index] = "true";
                } else {
                  // Multiple choice toggles the tapped box in checkBoxStates and rebuilds the
                  // answer from that array.
                  int index = (int) v.getTag(R.id.campaign_details_feedback_label);
                  if (!checkBoxStates[index]) {
                    feedbackValues[position] = "true";
                    checkBoxStates[position] = true;
                  } else {
                    feedbackValues[position] = "false";
                    checkBoxStates[position] = false;
                  }
                  feedbackValues = TextUtils.join(",", checkBoxStates).split(",");
                  Log.i(TAG, "onClick: xtingFeedback= " + TextUtils.join(",", feedbackValues));
                }
                Log.i(TAG, "onClick: finished");
              }
            });
            radioButton.setOnClickListener(new MyClickListener() {
              int xt = feedbackType;

              @Override
              public void onClick(View v) {
                super.onClick(v);
                Log.i(TAG, "onClick: xt = " + xt);
                if (xt == TYPE_VOTING_BUTTON) {
                  uncheckAll(false);
                  RadioButton rb = (RadioButton) v;
                  rb.setChecked(true);
                  int index = (int) rb.getTag(R.id.campaign_details_feedback_label);
                  Arrays.fill(buttonStates, false);
                  Arrays.fill(radioStates, false);
                  Arrays.fill(feedbackValues, "false");
                  feedbackValues[index] = "true";
                } else {
                  // Marks the tapped radio option true and rebuilds the answer from radioStates.
                  feedbackValues[position] = "true";
                  radioStates[position] = true;
                  feedbackValues = TextUtils.join(",", radioStates).split(",");
                }
                Log.i(TAG, "onClick: finished");
              }
            });
            checkBoxes.add(checkBox);
            radioButtons.add(radioButton);
            return grid;

          // Unknown types get an empty placeholder view.
          default:
            return grid;
          // Free text: both the key-up listener and the text watcher copy the box's content into
          // feedbackValues, so typed and pasted edits are kept. The unused check-box and radio
          // button in the layout are labeled with the option text.
          case TYPE_EDIT_TEXT:
            grid = inflater.inflate(R.layout.content_edittext_grid_element, null);
            CheckBox cb = grid.findViewById(R.id.campaign_voting_grid_cb);
            RadioButton rb = grid.findViewById(R.id.campaign_voting_grid_rb);

            EditText et = grid.findViewById(R.id.campaign_edittext_grid_et);
            et.setOnKeyListener(new View.OnKeyListener() {
              @Override
              public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                  feedbackValues[position] = et.getText().toString();
                }
                return false;
              }

            });
            et.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {
              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
              }

              @Override
              public void afterTextChanged(Editable s) {
                feedbackValues[position] = s.toString();
              }
            });


            cb.setText(options.get(position));
            rb.setText(options.get(position));
            return grid;

        }


      } else {
        grid = convertView;
      }

      return grid;
    }

  }
}
