/*
 * Runs one payment screen flow as an activity built on ZongActivityProcess. onCreate reads the
 * request from the intent and shows a spinner. When the carrier check reports, loadLogo fetches
 * the logo on a worker thread and posts showHomeScreen. The home screen lets the user pick a price
 * point and edit the phone number, and BuyClickListener asks for confirmation before calling
 * startPayment. The inherited process then drives onPaymentStart, onMessageUpdate and
 * onPaymentResult, which share progressDialog and end on a receipt screen or an error dialog.
 * radioButtons, priceLabels and the request's selection index share one index per price point.
 */
package com.telnerix.android.engine.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telnerix.android.engine.activities.ZongPaymentRequest;
import com.telnerix.android.engine.activities.ZongPricePointsElement;
import com.telnerix.android.engine.process.CarrierStatus;
import com.telnerix.android.engine.process.PaymentDetails;
import com.telnerix.android.engine.process.PaymentResult;
import com.telnerix.android.engine.process.ProgressEvent;
import com.telnerix.android.engine.process.ZongActivityProcess;
import com.telnerix.android.engine.provider.PhoneState;
import com.telnerix.android.engine.provider.ZongPhoneManager;
import com.telnerix.android.engine.task.PhoneNumberTask;
import com.telnerix.android.engine.utils.Logger;
import com.telnerix.android.engine.utils.PhoneNumberFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ZongUI extends ZongActivityProcess
{
   /**
    * Built by showHomeScreen with one entry per price point, in the order of the request's price
    * point list. Index i here matches priceLabels[i] and the index passed to
    * setPricePointsSelection, so both listeners depend on the three staying parallel.
    */
   RadioButton[] radioButtons;

   /**
    * Parallel to radioButtons. PriceLabelClickListener finds the clicked label's position here and
    * checks the radio button at that same position.
    */
   TextView[] priceLabels;

   /**
    * Created with the activity, so it posts to the UI thread. loadLogo uses it to return from its
    * worker thread before touching views.
    */
   final Handler handler = new Handler();

   /**
    * Filled by loadLogo's worker thread before showHomeScreen is posted. Both showHomeScreen and
    * the success screen in onPaymentResult read element 0 and fall back to a text title when that
    * element is null.
    */
   Bitmap[] logoBitmaps = null;

   /**
    * Assigned by showHomeScreen and rewritten by showPhoneNumberDialog after the user confirms. It
    * is null until the home screen has been built.
    */
   TextView mobileNumberView = null;

   /**
    * Non-null only between onPaymentStart and onPaymentResult. onMessageUpdate checks it before
    * writing, and onPaymentResult dismisses it and clears it.
    */
   private ProgressDialog progressDialog = null;

   private static final String TAG = ZongUI.class.getSimpleName();

   /**
    * Each listener is created once per activity and shared by every view that uses it. Each one
    * keeps its own reference to this activity.
    */
   BuyClickListener buyListener = new BuyClickListener();

   CancelClickListener cancelListener = new CancelClickListener();

   EditMobileClickListener editMobileListener = new EditMobileClickListener();

   private CloseClickListener closeListener = new CloseClickListener();

   RadioClickListener radioListener = new RadioClickListener();

   PriceLabelClickListener priceLabelListener = new PriceLabelClickListener();

   /**
    * Holds the text last shown in the progress dialog: the start message first, then each
    * ProgressEvent message.
    */
   private String progressMessage;

   /**
    * Sets processMode before the request is read, then takes the request parcel from the intent
    * extras and applies its debug flag to the logger. When extras are null no request is set here.
    * It finishes by showing a full-screen indeterminate spinner, which stays until showHomeScreen
    * replaces the content view.
    */
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      Logger.debug(TAG, "LifeCycle Event: onCreate");

      processMode = 2;

      Bundle extras = getIntent().getExtras();
      if (extras != null)
      {
         // Every later step, including the phone number, country, price points and currency
         // formatter, reads this request through getRequest.
         setRequest((ZongPaymentRequest) extras.getParcelable("com.telnerix.intent.Request"));
         assert getRequest() != null;
         Logger.setDebug(getRequest().getDebugMode());
      }

      // The placeholder screen is a single centered spinner on a solid background.
      final LinearLayout layout = new LinearLayout(this);
      layout.setGravity(Gravity.CENTER);
      layout.setBackgroundColor(0xFFDA0012);

      ProgressBar progressBar = new ProgressBar(this);
      progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      progressBar.setIndeterminate(true);

      layout.addView(progressBar);
      setContentView(layout);
   }

   /**
    * Downloads each URL in logoUrls on a new thread into logoBitmaps, then posts showHomeScreen
    * through the handler so the views are built on the UI thread. The array is sized for exactly
    * one URL, so adding a second URL to logoUrls also requires a larger array. This method is
    * called on carrier success and also from the carrier-down dialog's continue button.
    */
   final void loadLogo()
   {
      final String[] logoUrls = { localize("ui.logo.zong.url") };
      final Thread t = new Thread(new Runnable()
      {
         public final void run()
         {
            // The array is created on the worker thread before the post. showHomeScreen runs only
            // after the post, so it always sees an allocated array.
            ZongUI.this.logoBitmaps = new Bitmap[1];
            int i = 0;
            for (String url : logoUrls)
            {
               // The loaded bitmap is stored as returned. A null result makes both screens show
               // the localized title text instead of the image.
               ZongUI.this.logoBitmaps[i] = PhotoLoader.loadBitmap(url);
               ++i;
            }
            // the home screen has to be built on the UI thread
            ZongUI.this.handler.post(new Runnable()
            {
               public final void run()
               {
                  ZongUI.this.showHomeScreen();
               }
            });
         }
      });
      t.start();
   }

   /**
    * Shows a dialog that the user cannot cancel, prefilled with the request's current number. On
    * OK the input is normalized and checked. In live mode the number is resolved against the
    * request country and stored only if that succeeds. In simulation mode the normalized text is
    * stored directly. The cancel button leaves the request and mobileNumberView as they were.
    */
   private void showPhoneNumberDialog()
   {
      final ZongPaymentRequest request = getRequest();
      final EditText input = new EditText(this);
      input.setInputType(InputType.TYPE_CLASS_PHONE);
      input.setText(request.getPhoneNumber());
      input.setHint(localize("ui.dialog.edit.mobile.hint"));

      final AlertDialog.Builder alert = new AlertDialog.Builder(this);
      alert.setView(input);
      alert.setTitle(localize("ui.dialog.edit.mobile.title"));
      alert.setMessage(localize("ui.dialog.edit.mobile.message"));
      alert.setCancelable(false);
      alert.setPositiveButton(localize("ui.ok"), new DialogInterface.OnClickListener()
      {
         public final void onClick(DialogInterface dialog, int whichButton)
         {
            // The text is normalized, then trimmed. Blank input becomes null, so it counts as no
            // number rather than an empty one.
            String inputText = PhoneNumberFormatter.normalize(input.getText().toString()).trim();
            if ("".equals(inputText)) inputText = null;

            final PhoneState state = ZongPhoneManager.getInstance().getPhoneState(ZongUI.this);
            // In live mode the number must resolve through PhoneState before it is saved or set on
            // the request.
            if (!request.getSimulationMode())
            {
               // getMsisdn combines the typed text with the request's country. A null result keeps
               // the previous number on the request and skips saving.
               final String phoneNumber = state.getMsisdn(inputText, request.getCountry());
               if (phoneNumber != null)
               {
                  PhoneNumberTask.saveNumber(ZongUI.this, phoneNumber);
                  request.setPhoneNumber(phoneNumber);
               }

               // Displays the request's number, not the typed text. If resolution failed, the
               // previously stored number is redisplayed, or the formatter receives null.
               mobileNumberView.setText(state.formatMobileNumber(getRequest().getCountry(), request.getPhoneNumber()));
            }
            else
            {
               // In simulation mode the text is stored without resolution, including null when the
               // field was empty. A null number makes the next Buy click reopen this dialog.
               request.setPhoneNumber(inputText);
               PhoneNumberTask.saveNumber(ZongUI.this, inputText);
               mobileNumberView.setText(state.formatMobileNumber(getRequest().getCountry(), inputText));
            }
         }
      });
      alert.setNegativeButton(localize("ui.cancel"), new DialogInterface.OnClickListener()
      {
         public final void onClick(DialogInterface dialog, int whichButton)
         {
         }
      });
      alert.show();
   }

   /**
    * Builds the home screen inside a scroll view. From top to bottom: a header showing the logo or
    * a title, a bill-to row with the number and an edit button, a package heading, one row per
    * price point with its label and radio button, and buy and cancel buttons. It replaces
    * radioButtons and priceLabels with new arrays and pre-checks the first row. It must run on the
    * UI thread after logoBitmaps has been allocated.
    */
   private void showHomeScreen()
   {
      Rect rect = getScreenRect();
      float screenWidth = rect.right - rect.left;
      float appWidth = screenWidth * 0.95F;
      // side margin so that the content takes 95% of the screen width
      int padding = (int) ((screenWidth - appWidth) / 2.0F + 0.5F);

      ScrollView mainScroll = new ScrollView(this);
      mainScroll.setVerticalScrollBarEnabled(false);
      mainScroll.setBackgroundColor(0xFFE8E8E8);

      LinearLayout mainBox = new LinearLayout(this);
      mainBox.setOrientation(LinearLayout.VERTICAL);
      mainBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
      mainBox.setVerticalScrollBarEnabled(false);
      mainBox.setBackgroundColor(0xFFE8E8E8);

      TableLayout headerTableLayout = new TableLayout(this);
      headerTableLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
      headerTableLayout.setColumnStretchable(0, false);

      TableRow headerTableRow = new TableRow(this);
      headerTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
      headerTableRow.setWeightSum(1.0F);
      headerTableRow.setBackgroundColor(0xFFDA0012);
      headerTableRow.setGravity(Gravity.LEFT);
      headerTableRow.setPadding(2, 2, 2, 2);

      // Reads element 0 that loadLogo filled. The else branch gives a text header with the same
      // background as the row.
      if (logoBitmaps[0] != null)
      {
         ImageView zongLogo_Image = new ImageView(this);
         zongLogo_Image.setImageBitmap(logoBitmaps[0]);
         zongLogo_Image.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
         zongLogo_Image.setPadding(padding, 2, 0, 2);
         headerTableRow.addView(zongLogo_Image);
      }
      else
      {
         TextView headerText_Message = new TextView(this);
         headerText_Message.setText(localize("ui.home.title"));
         headerText_Message.setPadding(10, 10, 10, 10);
         headerText_Message.setTypeface(DEFAULT_TYPEFACE, Typeface.BOLD);
         headerText_Message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
         headerText_Message.setTextColor(Color.WHITE);
         headerText_Message.setBackgroundColor(0xFFDA0012);
         headerTableRow.addView(headerText_Message);
      }
      headerTableLayout.addView(headerTableRow);
      mainBox.addView(headerTableLayout);

      TableLayout billToTableLayout = new TableLayout(this);
      billToTableLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
      billToTableLayout.setColumnStretchable(1, true);
      billToTableLayout.setPadding(padding, 20, padding, 0);

      TableRow billToTableRow = new TableRow(this);
      billToTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
      billToTableRow.setWeightSum(1.0F);
      billToTableRow.setBackgroundColor(Color.LTGRAY);
      billToTableRow.setPadding(2, 2, 2, 2);
      billToTableRow.setBaselineAligned(true);

      TextView billTo_Text = new TextView(this);
      billTo_Text.setText(localize("ui.home.billto"));
      billTo_Text.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
      billTo_Text.setTextColor(Color.BLACK);
      billTo_Text.setBackgroundColor(Color.WHITE);
      billTo_Text.setPadding(4, 0, 8, 0);
      billTo_Text.setGravity(Gravity.CENTER_VERTICAL);
      billTo_Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      billTo_Text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

      // Uses the number already on the request first, then the number saved through
      // PhoneNumberTask. A loaded number is copied onto the request so the Buy click sees it. When
      // both are absent, phoneNumber stays null and the Buy click opens the phone dialog.
      String phoneNumber;
      if (getRequest().getPhoneNumber() != null)
      {
         phoneNumber = getRequest().getPhoneNumber();
      }
      else
      {
         phoneNumber = PhoneNumberTask.loadNumber(this, null);
         if (phoneNumber != null)
         {
            getRequest().setPhoneNumber(phoneNumber);
         }
      }
      // Formats the number for the request's country, the same formatting showPhoneNumberDialog
      // applies when it updates this view.
      String formattedNumber = ZongPhoneManager.getInstance().getPhoneState(this).formatMobileNumber(getRequest().getCountry(), phoneNumber);

      mobileNumberView = new TextView(this);
      mobileNumberView.setText(formattedNumber);
      mobileNumberView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
      mobileNumberView.setTextColor(Color.BLACK);
      mobileNumberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      mobileNumberView.setBackgroundColor(Color.WHITE);
      mobileNumberView.setPadding(2, 0, 2, 0);
      mobileNumberView.setGravity(Gravity.CENTER_VERTICAL);

      Button editMobileBtn = new Button(this);
      editMobileBtn.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
      editMobileBtn.setGravity(Gravity.CENTER);
      editMobileBtn.setText(localize("ui.confirm.edit.mobile"));
      // Reopens the same phone dialog that Buy shows when no number is set.
      editMobileBtn.setOnClickListener(editMobileListener);

      billToTableRow.addView(billTo_Text);
      billToTableRow.addView(mobileNumberView);
      billToTableRow.addView(editMobileBtn);
      billToTableLayout.addView(billToTableRow);
      mainBox.addView(billToTableLayout);

      TextView package_Text = new TextView(this);
      package_Text.setText(localize("ui.home.package"));
      package_Text.setTextColor(Color.BLACK);
      package_Text.setPadding(padding, 10, 0, 10);
      package_Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      package_Text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      mainBox.addView(package_Text);

      TableLayout priceTableLayout = new TableLayout(this);
      priceTableLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
      priceTableLayout.setColumnStretchable(0, true);
      priceTableLayout.setPadding(padding, 0, padding, 0);

      // The arrays below are sized to this list. An empty list builds no rows, pre-checks nothing
      // and leaves both arrays empty.
      ArrayList<ZongPricePointsElement> pricePoints = getRequest().getPricepointsList();
      int count = pricePoints.size();
      int lastIndex = count - 1;
      priceLabels = new TextView[count];
      radioButtons = new RadioButton[count];
      for (int i = 0; i < count; i++)
      {
         ZongPricePointsElement element = pricePoints.get(i);

         TableRow priceTableRow = new TableRow(this);
         priceTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         priceTableRow.setWeightSum(1.0F);
         priceTableRow.setBackgroundColor(Color.LTGRAY);
         // grey border: full width at the outer edges, thin between rows
         if (count > 1)
         {
            // Adjacent rows each add 1 px, so the gap between rows is 2 px, matching the 2 px
            // outer edges. For three rows the top/bottom padding is 2/1, then 1/1, then 1/2. A
            // single row takes 2 on every side.
            if (i == 0)
            {
               priceTableRow.setPadding(2, 2, 2, 1);
            }
            else if (i == lastIndex)
            {
               priceTableRow.setPadding(2, 1, 2, 2);
            }
            else
            {
               priceTableRow.setPadding(2, 1, 2, 1);
            }
         }
         else
         {
            priceTableRow.setPadding(2, 2, 2, 2);
         }

         // Labels longer than 30 characters become their first 25 characters plus " ... ". A
         // 40-character label therefore shows 30 characters. A label of exactly 30 characters is
         // shown whole.
         String label = element.getLabel().length() > 30
               ? element.getLabel().substring(0, 25) + " ... "
               : element.getLabel();

         TextView price_Text = new TextView(this);
         price_Text.setText(label);
         price_Text.setTextColor(Color.BLACK);
         price_Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
         price_Text.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         price_Text.setBackgroundColor(Color.WHITE);
         price_Text.setPadding(4, 0, 0, 0);
         price_Text.setGravity(Gravity.CENTER_VERTICAL);
         // A click on the label selects its row through PriceLabelClickListener, which checks the
         // matching radio button.
         price_Text.setOnClickListener(priceLabelListener);
         priceLabels[i] = price_Text;

         RadioButton price_Radio = new RadioButton(this);
         // The blank text gives the radio button a little width without showing any words.
         price_Radio.setText("   ");
         price_Radio.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         price_Radio.setBackgroundColor(Color.WHITE);
         // The radio buttons are not in a RadioGroup, so RadioClickListener clears the others by
         // hand.
         price_Radio.setOnClickListener(radioListener);
         radioButtons[i] = price_Radio;
         // Only the first row is checked here. This method does not call setPricePointsSelection,
         // so the request keeps whatever selection it already holds until a row is clicked.
         if (i == 0)
         {
            price_Radio.setChecked(true);
         }

         priceTableRow.addView(price_Text);
         priceTableRow.addView(price_Radio);
         priceTableLayout.addView(priceTableRow);
      }
      mainBox.addView(priceTableLayout);

      TableLayout buttonTableLayout = new TableLayout(this);
      buttonTableLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
      buttonTableLayout.setPadding(padding, 10, padding, 0);
      buttonTableLayout.setColumnStretchable(0, true);
      buttonTableLayout.setColumnStretchable(1, true);

      TableRow buttonTableRow = new TableRow(this);
      buttonTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
      buttonTableRow.setWeightSum(1.0F);

      Button buyBtn = new Button(this);
      buyBtn.setText(localize("ui.home.buy"));
      buyBtn.setOnClickListener(buyListener);
      // A weight of 0.5 on each of the two buttons splits the row width in half.
      buyBtn.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 0.5F));
      buyBtn.setTextColor(Color.WHITE);
      buyBtn.setGravity(Gravity.CENTER);
      buyBtn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      buyBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      // The platform button background is multiplied by this color, which tints the stock drawable
      // instead of replacing it.
      buyBtn.getBackground().setColorFilter(0xFFEB0014, PorterDuff.Mode.MULTIPLY);
      buttonTableRow.addView(buyBtn);

      Button cancelBtn = new Button(this);
      cancelBtn.setText(localize("ui.cancel"));
      cancelBtn.setOnClickListener(cancelListener);
      cancelBtn.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 0.5F));
      cancelBtn.setTextColor(0xFF333333);
      cancelBtn.setGravity(Gravity.CENTER);
      cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
      cancelBtn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      buttonTableRow.addView(cancelBtn);

      buttonTableLayout.addView(buttonTableRow);
      mainBox.addView(buttonTableLayout);

      mainScroll.addView(mainBox);
      // Replaces the spinner that onCreate set as the content view.
      setContentView(mainScroll);
   }

   /**
    * When the carrier is available, loads the logo, which leads to the home screen. Otherwise it
    * shows a dialog where close finishes the activity and continue loads the logo anyway. The
    * super call runs before either branch.
    */
   public final void onCarrierCheck(CarrierStatus status)
   {
      super.onCarrierCheck(status);
      if (status.isAvailable())
      {
         loadLogo();
      }
      else
      {
         final String title = localize("ui.error.carrier.down.title");
         final String message = localize("ui.error.carrier.down.msg");

         new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(localize("ui.close"), new DialogInterface.OnClickListener()
         {
            public final void onClick(DialogInterface dialog, int which)
            {
               finish();
            }
         }).setNegativeButton(localize("ui.continue"), new DialogInterface.OnClickListener()
         {
            public final void onClick(DialogInterface dialog, int which)
            {
               ZongUI.this.loadLogo();
            }
         }).show();
      }
   }

   /**
    * After the super call, the text is applied only while the progress dialog exists. Messages
    * arriving before onPaymentStart or after onPaymentResult change neither the dialog nor
    * progressMessage.
    */
   public final void onMessageUpdate(ProgressEvent message)
   {
      super.onMessageUpdate(message);
      if (this.progressDialog != null)
      {
         this.progressMessage = message.getMessage();
         this.progressDialog.setMessage(this.progressMessage);
      }
   }

   /**
    * Dismisses the spinner and clears the field first, so later progress messages are not written
    * to a dismissed dialog. On success the home screen is replaced by a receipt built from
    * PaymentDetails. On failure an error dialog appears over the home screen, which stays in place
    * so Buy can be pressed again.
    */
   public final void onPaymentResult(PaymentResult paymentResult)
   {
      super.onPaymentResult(paymentResult);

      if (this.progressDialog != null)
      {
         this.progressDialog.dismiss();
         this.progressDialog = null;
      }

      if (paymentResult.isSuccessful())
     {
         Logger.debug(TAG, "Payment Status: OK");

         PaymentDetails pd = paymentResult.getDetails();

         Rect rect = getScreenRect();
         float screenWidth = rect.right - rect.left;
         float appWidth = screenWidth * 0.95F;
         // Uses the same 95% width margin formula as showHomeScreen, so both screens line up.
         int padding = (int) ((screenWidth - appWidth) / 2.0F + 0.5F);

         ScrollView mainScroll = new ScrollView(this);
         mainScroll.setVerticalScrollBarEnabled(false);
         mainScroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
         mainScroll.setBackgroundColor(0xFFE8E8E8);

         LinearLayout mainBox = new LinearLayout(this);
         mainBox.setOrientation(LinearLayout.VERTICAL);
         mainBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
         mainBox.setVerticalScrollBarEnabled(false);
         mainBox.setBackgroundColor(0xFFE8E8E8);

        TableLayout headerTableLayout = new TableLayout(this);
         headerTableLayout.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
         headerTableLayout.setColumnStretchable(0, false);

         TableRow headerTableRow = new TableRow(this);
         headerTableRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
         headerTableRow.setWeightSum(1.0F);
         headerTableRow.setBackgroundColor(0xFFDA0012);
         headerTableRow.setGravity(Gravity.LEFT);
         headerTableRow.setPadding(2, 2, 2, 2);

         // Uses the same logo-or-title header as the home screen, which reads logoBitmaps filled
         // earlier by loadLogo.
         if (logoBitmaps[0] != null)
         {
            ImageView zongLogo_Image = new ImageView(this);
            zongLogo_Image.setImageBitmap(logoBitmaps[0]);
            zongLogo_Image.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            zongLogo_Image.setPadding(padding, 2, 0, 2);
            headerTableRow.addView(zongLogo_Image);
         }
         else
         {
            TextView headerText_Message = new TextView(this);
            headerText_Message.setText(localize("ui.home.title"));
            headerText_Message.setPadding(10, 10, 10, 10);
            headerText_Message.setTypeface(DEFAULT_TYPEFACE, Typeface.BOLD);
            headerText_Message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            headerText_Message.setTextColor(Color.WHITE);
            headerText_Message.setBackgroundColor(0xFFDA0012);
            headerTableRow.addView(headerText_Message);
         }
         headerTableLayout.addView(headerTableRow);
         mainBox.addView(headerTableLayout);


         TableLayout nameTableLayout = new TableLayout(this);
         nameTableLayout.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
         nameTableLayout.setColumnStretchable(0, true);

         TableRow nameTableRow = new TableRow(this);
         nameTableRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
         nameTableRow.setWeightSum(1.0F);
         nameTableRow.setPadding(2, 2, 2, 2);

         TextView subjectMsg_Text = new TextView(this);
         // The title and description come straight from the payment details and are not shortened,
         // unlike the price point labels.
         subjectMsg_Text.setText(pd.getTitle());
         subjectMsg_Text.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         subjectMsg_Text.setTextColor(Color.BLACK);
         subjectMsg_Text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
         subjectMsg_Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
         subjectMsg_Text.setPadding(10, 10, 0, 10);
         subjectMsg_Text.setGravity(Gravity.LEFT);
         nameTableRow.addView(subjectMsg_Text);
         nameTableLayout.addView(nameTableRow);
         mainBox.addView(nameTableLayout);


         TableLayout nameDescTableLayout = new TableLayout(this);
         nameDescTableLayout.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
         nameDescTableLayout.setColumnStretchable(0, true);

         TableRow nameDescTableRow = new TableRow(this);
         nameDescTableRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
         nameDescTableRow.setWeightSum(1.0F);
         nameDescTableRow.setPadding(2, 2, 2, 2);

         TextView subjectMsg_Name = new TextView(this);
         subjectMsg_Name.setText(pd.getDescription());
         subjectMsg_Name.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         subjectMsg_Name.setTextColor(Color.BLACK);
         subjectMsg_Name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
         subjectMsg_Name.setPadding(10, 10, 5, 10);
         subjectMsg_Name.setGravity(Gravity.LEFT);
         nameDescTableRow.addView(subjectMsg_Name);
         nameDescTableLayout.addView(nameDescTableRow);
         mainBox.addView(nameDescTableLayout);

         TableLayout paymentSummaryTLayout = new TableLayout(this);
         paymentSummaryTLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         paymentSummaryTLayout.setColumnStretchable(1, true);
         paymentSummaryTLayout.setPadding(10, 10, 10, 10);

         TableRow headerTRow = new TableRow(this);
         headerTRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         headerTRow.setWeightSum(1.0F);
         headerTRow.setBackgroundColor(Color.LTGRAY);
         // The three summary rows use the same border scheme as the price rows: 2/1 at the top,
         // 1/1 in the middle and 1/2 at the bottom.
         headerTRow.setPadding(2, 2, 2, 1);

         CheckBox payTotal_Header_Check = new CheckBox(this);
         payTotal_Header_Check.setChecked(true);
         // The receipt checkboxes are for display only: each one is pre-checked and ignores
         // clicks.
         payTotal_Header_Check.setClickable(false);
         payTotal_Header_Check.setText("          ");
         payTotal_Header_Check.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 0.0F));
         payTotal_Header_Check.setTextColor(Color.BLACK);
         payTotal_Header_Check.setBackgroundColor(Color.WHITE);
         payTotal_Header_Check.setPadding(2, 0, 2, 0);
         payTotal_Header_Check.setGravity(Gravity.CENTER_VERTICAL);
         headerTRow.addView(payTotal_Header_Check);

         TextView payTotal_Header_Text = new TextView(this);
         payTotal_Header_Text.setText(pd.getTotalText());
         // With a weight of 0 on the checkbox and 1 on the text, the text takes all remaining row
         // width.
         payTotal_Header_Text.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT, 1.0F));
         payTotal_Header_Text.setTextColor(Color.BLACK);
         payTotal_Header_Text.setBackgroundColor(Color.WHITE);
         payTotal_Header_Text.setPadding(2, 0, 2, 0);
         payTotal_Header_Text.setGravity(Gravity.CENTER_VERTICAL);
         headerTRow.addView(payTotal_Header_Text);

         paymentSummaryTLayout.addView(headerTRow);

         TableRow costTRow = new TableRow(this);
         costTRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         costTRow.setWeightSum(1.0F);
         costTRow.setBackgroundColor(Color.LTGRAY);
         costTRow.setPadding(2, 1, 2, 1);

         CheckBox costCheck = new CheckBox(this);
         costCheck.setChecked(true);
         costCheck.setClickable(false);
         costCheck.setText("          ");
         costCheck.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT, 0.0F));
         costCheck.setTextColor(Color.BLACK);
         costCheck.setBackgroundColor(Color.WHITE);
         costCheck.setPadding(2, 0, 2, 0);
         costCheck.setGravity(Gravity.CENTER_VERTICAL);
         costTRow.addView(costCheck);

         TextView cost_Text = new TextView(this);
         cost_Text.setText(pd.getCostText());
         cost_Text.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT, 1.0F));
         cost_Text.setTextColor(Color.BLACK);
         cost_Text.setBackgroundColor(Color.WHITE);
         cost_Text.setPadding(2, 0, 2, 0);
         cost_Text.setGravity(Gravity.CENTER_VERTICAL);
         costTRow.addView(cost_Text);

         paymentSummaryTLayout.addView(costTRow);

         TableRow taxTRow = new TableRow(this);
         taxTRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         taxTRow.setWeightSum(1.0F);
         taxTRow.setBackgroundColor(Color.LTGRAY);
         taxTRow.setPadding(2, 1, 2, 2);

         CheckBox taxCheck = new CheckBox(this);
         taxCheck.setChecked(true);
         taxCheck.setClickable(false);
         taxCheck.setText("          ");
         taxCheck.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT, 0.0F));
         taxCheck.setTextColor(Color.BLACK);
         taxCheck.setBackgroundColor(Color.WHITE);
         taxCheck.setPadding(2, 0, 2, 0);
         taxCheck.setGravity(Gravity.CENTER_VERTICAL);
         taxTRow.addView(taxCheck);

         TextView tax_Text = new TextView(this);
         tax_Text.setText(pd.getTaxText());
         tax_Text.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT, 1.0F));
         tax_Text.setTextColor(Color.BLACK);
         tax_Text.setBackgroundColor(Color.WHITE);
         tax_Text.setPadding(2, 0, 2, 0);
         tax_Text.setGravity(Gravity.CENTER_VERTICAL);
         taxTRow.addView(tax_Text);
         paymentSummaryTLayout.addView(taxTRow);
         mainBox.addView(paymentSummaryTLayout);

         TableLayout closeTableLayout = new TableLayout(this);
         closeTableLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         closeTableLayout.setPadding(padding, 10, padding, 0);
         closeTableLayout.setColumnStretchable(0, true);

         TableRow buyBtnTRow = new TableRow(this);
         buyBtnTRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         buyBtnTRow.setWeightSum(1.0F);

         Button close_paymentBtn = new Button(this);
         close_paymentBtn.setText(localize("ui.close"));
         // The close button calls finishPayment through CloseClickListener instead of finishing
         // the activity directly.
         close_paymentBtn.setOnClickListener(closeListener);
         close_paymentBtn.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         close_paymentBtn.setTextColor(0xFF333333);
         close_paymentBtn.setGravity(Gravity.CENTER);
         buyBtnTRow.addView(close_paymentBtn);
         closeTableLayout.addView(buyBtnTRow);
         mainBox.addView(closeTableLayout);

         mainScroll.addView(mainBox);

         setContentView(mainScroll);
      }
      else
      {
         Logger.debug(TAG, "Payment Status: FAILED");

         // Shows the message from the result's error. The OK button has a null listener, so it
         // only dismisses the dialog.
         String failureMsg = paymentResult.getError().getMessage();

         new AlertDialog.Builder(this).setTitle(localize("ui.dialog.error.title")).setMessage(failureMsg).setPositiveButton(localize("ui.ok"), null).show();
      }
   }

   /**
    * Creates the spinner dialog that onMessageUpdate updates and onPaymentResult dismisses.
    * Cancelling it finishes the whole activity. The start message is stored and set before the
    * dialog is shown.
    */
   public final void onPaymentStart()
   {
      super.onPaymentStart();
      Logger.debug(TAG, "Starting Payment Processing");

      this.progressDialog = new ProgressDialog(this);
      this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      this.progressDialog.setTitle(localize("ui.progress.title"));
      // Because the dialog is cancelable, Back cancels it and triggers the cancel listener below.
      this.progressDialog.setCancelable(true);
      this.progressDialog.setIndeterminate(true);
      this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
      {
         public final void onCancel(DialogInterface dialog)
         {
            ZongUI.this.finish();
         }
      });
      if (this.progressDialog != null)
      {
         this.progressMessage = localize("ui.progress.start");
         this.progressDialog.setMessage(this.progressMessage);
         this.progressDialog.show();
      }
   }

   /**
    * The first Back press, with a repeat count of 0, finishes the activity directly and reports
    * the key as handled. Repeats from a held key and all other keys go to the default handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
      boolean handled;
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
      {
         finish();
         handled = true;
      }
      else
      {
         handled = super.onKeyDown(keyCode, event);
      }
      return handled;
   }

   /**
    * If the request has no phone number, opens the phone dialog instead of confirming, so payment
    * can never start without a number. Otherwise it shows a confirmation dialog with the formatted
    * amount of the current price point and the terms text. Accept calls startPayment, and refuse
    * just closes the dialog.
    */
   private final class BuyClickListener implements View.OnClickListener
   {
      private ZongUI owner;
      private BuyClickListener() { 
         this.owner = ZongUI.this;
      }

      public final void onClick(View v)
      {
         if (this.owner.getRequest().getPhoneNumber() == null)
         {
            this.owner.showPhoneNumberDialog();
            return;
         }

         final LinearLayout layout = new LinearLayout(this.owner);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
         layout.setVerticalScrollBarEnabled(false);

         TableLayout tableLayout = new TableLayout(this.owner);
         tableLayout.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         tableLayout.setColumnStretchable(1, true);

         TableRow tableRow = new TableRow(this.owner);
         tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
         tableRow.setWeightSum(1.0F);
         tableRow.setBaselineAligned(true);

         TextView textView = new TextView(this.owner);
         textView.setText(this.owner.localize("ui.amount.title"));
         textView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         textView.setPadding(4, 0, 8, 0);
         textView.setGravity(Gravity.CENTER_VERTICAL);
         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
         textView.setTypeface(ZongUI.DEFAULT_TYPEFACE, Typeface.BOLD);

         NumberFormat numberFormat = this.owner.getRequest().getCurrencyFormatter();

         TextView cost = new TextView(this.owner);
         // The amount comes from the request's current price point, which follows the index the
         // radio and label listeners set through setPricePointsSelection.
         cost.setText(numberFormat.format(this.owner.getRequest().getCurrentPricePoint().getAmount()));
         cost.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         cost.setPadding(4, 0, 8, 0);
         cost.setGravity(Gravity.CENTER_VERTICAL);
         cost.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
         cost.setTypeface(ZongUI.DEFAULT_TYPEFACE, Typeface.BOLD);

         tableRow.addView(textView);
         tableRow.addView(cost);
         tableLayout.addView(tableRow);
         layout.addView(tableLayout);

         TextView tc = new TextView(this.owner);
         tc.setText(this.owner.localize("ui.tc"));
         tc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.FILL_PARENT));
         tc.setPadding(4, 0, 8, 0);
         tc.setGravity(Gravity.CENTER_VERTICAL);
         tc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
         tc.setTypeface(ZongUI.DEFAULT_TYPEFACE, Typeface.BOLD);
         layout.addView(tc);

         TextView tc_body = new TextView(this.owner);
         tc_body.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         // Three localized strings are joined with no separator, so any spacing or line breaks
         // must already be in the strings.
         tc_body.setText(this.owner.localize("ui.tc.charges") + this.owner.localize("ui.tc.buying") + this.owner.localize("ui.tc.support"));
         tc_body.setPadding(12, 1, 10, 1);
         layout.addView(tc_body);

         AlertDialog.Builder alert = new AlertDialog.Builder(this.owner);

         alert.setView(layout);
         alert.setTitle(this.owner.localize("ui.confirm.title"));
         alert.setPositiveButton(this.owner.localize("ui.confirm.accept"), new DialogInterface.OnClickListener()
         {
            public final void onClick(DialogInterface dialog, int which)
            {
               // startPayment is inherited. The progress UI appears when the process calls
               // onPaymentStart.
               ZongUI.this.startPayment();
            }
         });
         alert.setNegativeButton(this.owner.localize("ui.confirm.refuse"), new DialogInterface.OnClickListener()
         {
            public final void onClick(DialogInterface dialog, int which)
            {
            }
         });
         alert.show();
      }
   }

   /**
    * Hands cancellation to the inherited cancelPayment. This class does not finish the activity
    * itself here.
    */
   private final class CancelClickListener implements View.OnClickListener
   {
      private ZongUI owner;
      private CancelClickListener() { this.owner = ZongUI.this; }

      public final void onClick(View v)
      {
         this.owner.cancelPayment();
      }
   }

   /**
    * Used only by the receipt screen's close button. It hands off to the inherited finishPayment.
    */
   private final class CloseClickListener implements View.OnClickListener
   {
      private ZongUI owner;
      private CloseClickListener() { this.owner = ZongUI.this; }

      public final void onClick(View v)
      {
         this.owner.finishPayment();
      }
   }

   /**
    * Opens the same phone dialog that the Buy button shows when the request has no number.
    */
   private final class EditMobileClickListener implements View.OnClickListener
   {
      private ZongUI owner;

      private EditMobileClickListener() { 
         this.owner = ZongUI.this;
      }

      public final void onClick(View v)
      {
         this.owner.showPhoneNumberDialog();
      }
   }

   /**
    * Clears every radio button except the clicked one and records the clicked position as the
    * request's selection. The clicked radio button checks itself, since these buttons are not in a
    * group. Example: clicking the third of four rows clears rows 0, 1 and 3 and sets the selection
    * to 2.
    */
   private final class RadioClickListener implements View.OnClickListener
   {
      private ZongUI owner;
      private RadioClickListener() { 
         this.owner = ZongUI.this;
      }

      public final void onClick(final View v)
      {
         int i = 0;
         for (RadioButton element : this.owner.radioButtons)
         {
            if (element != v)
            {
               element.setChecked(false);
            }
            else
            {
               this.owner.getRequest().setPricePointsSelection(i);
            }
            ++i;
         }
      }
   }

   /**
    * A click on a label does not touch any radio button by itself. This listener therefore checks
    * the radio button at the label's index, clears the others and records that index as the
    * selection. For example, clicking the second label checks radioButtons[1] and sets the
    * selection to 1.
    */
   private final class PriceLabelClickListener implements View.OnClickListener
   {
      private ZongUI owner;
      private PriceLabelClickListener() { 
         this.owner = ZongUI.this;
      }

      public final void onClick(final View v)
      {
         int i = 0;
         for (TextView element : this.owner.priceLabels)
         {
            if (element != v)
            {
               this.owner.radioButtons[i].setChecked(false);
            }
            else
            {
               this.owner.radioButtons[i].setChecked(true);
               this.owner.getRequest().setPricePointsSelection(i);
            }
            ++i;
         }
      }
   }

   /**
    * Returns the default display's size in pixels as a rect anchored at 0,0. Callers use only its
    * width, for the side margin.
    */
   final Rect getScreenRect()
   {
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      Display d = wm.getDefaultDisplay();
      return new Rect(0, 0, d.getWidth(), d.getHeight());
   }

   /**
    * Shared by the fallback titles and the confirmation dialog's bold text. It is the same as
    * Typeface.DEFAULT, which other views use directly.
    */
   static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
}
