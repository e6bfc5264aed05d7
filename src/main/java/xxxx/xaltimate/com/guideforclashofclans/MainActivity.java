/*
 * Turns an entered resource amount into a gem cost and shows it in a dialog, alongside Facebook
 * ads and a remotely configured banner. onCreate reads the ad IDs, starts the interstitial and
 * native ads loading, requests the banner config, and shows a loading dialog for four seconds. It
 * then wires the three calculator buttons. Each button parses its text field, picks a tiered
 * formula that sets a shared cost field, and opens the matching cost dialog, whose OKAY shows the
 * interstitial and loads a fresh one. The banner config callback stores the image size and links
 * in fields, loads the image and enables banner taps, which open the market link or fall back to
 * the web link.
 */
package xxxx.xaltimate.com.guideforclashofclans;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.squareup.picasso.Picasso;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for the custom banner only; the calculator buttons use their own
 * anonymous listeners.
 */
public class MainActivity extends AppCompatActivity implements  View.OnClickListener{
    /**
     * Banner pixel size copied from the config response and passed to Picasso's resize in
     * loadBannerImage.
     */
    int  bannerHeight;
    int  bannerWidth;
    /**
     * Each cost is written by its button handler just before the matching dialog is built, and the
     * dialog copies the field into its message; a value stays until that resource's next
     * calculation.
     */
    long goldGemCost,darkElixirGemCost,elixirGemCost;
    // Fb native Ad
    private NativeAd nativeAd;
    private TextView adTextView;
    /**
     * Placement IDs read from string resources in onCreate; they must be set before
     * loadInterstitialAd and loadNativeAd run.
     */
    String interstitialAdId,nativeAdId;
    /**
     * Set from the config response; openBannerLink tries marketLinkUrl first and uses webLinkUrl
     * only if no activity can handle it.
     */
    String marketLinkUrl, bannerImageUrl, webLinkUrl;
    ImageView bannerView;

    /**
     * Null until onCreate calls loadInterstitialAd; after that it refers to the most recently
     * created instance.
     */
    private InterstitialAd interstitialAd;
    private ProgressDialog loadingDialog;
    private Timer loadingTimer;
    /**
     * Only the 1-to-100 tier uses these three values: (tierRange-1)/(maxTier-minTier) is 999/4,
     * which integer division makes 249.
     */
    int minTier = 1;
    long tierRange = 1000;
    int maxTier = 5;
    /**
     * Retrofit resolves BannerService's relative path Banner/config.php against this base.
     */
    String baseUrl="https://www.banner-config.example/";

    /**
     * Creates a native ad for nativeAdId and loads it asynchronously; the result reaches the
     * screen only through the listener below.
     */
    private void loadNativeAd()
    {
        nativeAd = new NativeAd(MainActivity.this,nativeAdId);
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the ad with the SDK's 300-height template and appends the view to the
                // FBNativeAD container.
                View adView  = NativeAdView.render(MainActivity.this,nativeAd, NativeAdView.Type.HEIGHT_300);
                RelativeLayout adLayout = findViewById(R.id.FBNativeAD);
                adLayout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // When no ad arrives, the advertisement label's text is cleared and the error is
                // only logged.
                adTextView.setText("");
                Log.i("_nativeAd",adError.getErrorMessage());
            }
        });
        nativeAd.loadAd();
    }



    /**
     * The dialog is not cancelable, so OKAY is the only way out. OKAY always calls
     * interstitialAd.show() and then builds a new interstitialAd through loadInterstitialAd.
     */
    void showGoldCostDialog()
    {
        AlertDialog.Builder costDialog = new AlertDialog.Builder(this);
        costDialog.setMessage("Buying this much gold will cost: "+goldGemCost+" gems")
                .setTitle("Cost")
                .setIcon(R.drawable.gold)
                .setCancelable(false)
                .setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interstitialAd.show();
                        loadInterstitialAd();
                    }
                });
        AlertDialog box = costDialog.create();
        box.show();

    }
    /**
     * Follows the same flow as showGoldCostDialog, using the Dark Elixir cost and icon. The dialog
     * cannot be cancelled, so OKAY shows the interstitial and then starts a new one loading.
     */
    void showDarkElixirCostDialog()
    {
        AlertDialog.Builder costDialog = new AlertDialog.Builder(this);
        costDialog.setMessage("Buying this much Dark Elixir will cost: "+darkElixirGemCost+" gems")
                .setTitle("Cost")
                .setIcon(R.drawable.darkelixir)
                .setCancelable(false)
                .setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interstitialAd.show();
                        loadInterstitialAd();

                    }
                });
        AlertDialog box = costDialog.create();
        box.show();

    }

    /**
     * Elixir counterpart of showGoldCostDialog, reading elixirGemCost into the message.
     */
    void showElixirCostDialog()
    {
        AlertDialog.Builder costDialog = new AlertDialog.Builder(this);
        costDialog.setMessage("Buying this much Elixir will cost: "+elixirGemCost+" gems")
                .setTitle("Cost")
                .setIcon(R.drawable.elixir)
                .setCancelable(false)
                .setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interstitialAd.show();
                        loadInterstitialAd();

                    }
                });
        AlertDialog box = costDialog.create();
        box.show();

    }
    /**
     * Destroys interstitialAd and replaces it with a new instance on every call. onCreate calls
     * this, and so does each cost dialog's OKAY.
     */
    public  void loadInterstitialAd()
    {
        // Destroying the old instance first releases it before the field is overwritten; the null
        // check covers the first call from onCreate.
        if(interstitialAd!=null)
            interstitialAd.destroy();
        // The listener is attached before loadAd, so the load's outcome reaches it.
        interstitialAd = new InterstitialAd(this,interstitialAdId);
        // Set listeners for the Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("interstitialAd","Ad loaded successfully");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.i("interstitialAd",adError.getErrorMessage());
            }
        });
        // Loads asynchronously; success or failure is only logged by the listener above.
        interstitialAd.loadAd();
    }
   /**
    * Called after each successful calculation, before the dialog opens. toggleSoftInput flips the
    * keyboard's current state, which closes it when it is still open from typing.
    */
   void  hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }
    /**
     * Builds a Retrofit client with a Gson converter on every call and enqueues the request. This
     * returns at once, and the fields are filled later in onResponse.
     */
    void fetchBannerConfig() {
         Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        BannerService bannerService = retrofit.create(BannerService.class);
        Call<BannerConfig> call = bannerService.getBannerConfig();
        call.enqueue(new Callback<BannerConfig>() {
                   @Override
                   public void onResponse(Response<BannerConfig> response, Retrofit retrofit) {
                       // Any exception here, such as when response.body() is null, is only logged,
                       // and the banner then gets no click listener and no image.
                       try {
                           bannerWidth = response.body().getWidth();
                           bannerHeight =response.body().getHeight();
                           marketLinkUrl =response.body().getMarketLink();
                           webLinkUrl =response.body().getLink();
                           bannerImageUrl=response.body().getImgUrl();
                          // The listener is attached only here, so the banner ignores taps until a
                          // config has been parsed and the link fields are set.
                          bannerView.setOnClickListener(MainActivity.this);
                           // Must come after the fields above are set, since loadBannerImage reads
                           // bannerImageUrl, bannerWidth and bannerHeight.
                           loadBannerImage();

                       } catch (Exception e) {
                           Log.d("onResponse", "Something went wrong.");
                           e.printStackTrace();
                       }
                   }

                   @Override
                   public void onFailure(Throwable t) {
                       // After a network or conversion failure the banner keeps no image and no
                       // listener, and the request is not retried.
                       Log.d("onFailure", t.toString());
                   }
               }
        );
    }
        /**
         * Only the banner registers this activity as its listener, and the switch acts only on
         * R.id.custombanner.
         */
        public void onClick(View view) {

       switch (view.getId()){
           case R.id.custombanner:
               openBannerLink();
               break;

       }

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // The IDs must be read before the ad loaders below use them.
            interstitialAdId = getString(R.string.facebook_interstital_id);
            nativeAdId=getString(R.string.facebook_native_ad_id);
            adTextView = findViewById(R.id.advertisement);
            // Initialises the Facebook SDK before any ad objects are created further down.
            FacebookSdk.sdkInitialize(getApplicationContext());

            // Notify the Facebook SDK of this activity
            AppEventsLogger.activateApp(this);
            // Both ads start loading here, independent of the four-second loading dialog.
            loadInterstitialAd(); //Load FB interstitial Ad
            loadNativeAd();   //Load FB native Ad
            // bannerView must be assigned before fetchBannerConfig, because its callback attaches
            // a listener to the view and loads the image into it.
            bannerView=findViewById(R.id.custombanner);
            fetchBannerConfig();

            // Display Progress dialog for four seconds
            loadingDialog = new ProgressDialog(MainActivity.this);
            loadingDialog.setTitle("Loading...");
            loadingDialog.setMessage("Please wait.");
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
            // Not cancelable, so it blocks the screen until the timer below or onDestroy dismisses
            // it.
            loadingDialog.show();
            // A fixed 4000 ms, not tied to any load finishing. run() executes on the Timer's own
            // thread, not the UI thread. onDestroy cancels it and dismisses the dialog if still showing.
            loadingTimer = new Timer();
            loadingTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    if(loadingDialog!=null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            }, 4000);


            //Elixir calculator buttons and Listeners

            final Button elixirButton = findViewById(R.id.btnElixir);
            elixirButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read from the field on every click rather than cached, so edits are picked
                    // up each time.
                    String elixirString =((EditText)findViewById(R.id.editTextElxir)).getText().toString();

                    if(elixirString.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Please enter amount!" ,Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        try {
                            // Long.parseLong throws NumberFormatException for decimals, letters
                            // and values beyond Long.MAX_VALUE, caught below. A leading sign still
                            // parses, and negatives are then dropped by the > 0 check.
                            long elixirAmount = Long.parseLong(elixirString);
                            // Zero and negative amounts fall through with no toast and no dialog.
                            if(elixirAmount>0)
                            {

                                // The ranges are disjoint and together cover every amount above
                                // zero, so exactly one formula sets elixirGemCost. Here
                                // (elixirAmount-1)/249 is 0 for 1..100, giving a cost of minTier,
                                // which is 1.
                                if(elixirAmount>=1&&elixirAmount<=100)
                                {
                                    elixirGemCost = Math.round(minTier + ((elixirAmount-1)/((tierRange-1)/(maxTier-minTier))));
                                }
                                if(elixirAmount>100&&elixirAmount<=1000)
                                {
                                    // Each tier adds one gem per fixed step on top of the previous
                                    // tier's end value. All divisions are integer, so Math.round
                                    // receives an already whole number. Example: 550 gives 1 +
                                    // 450/225 = 3, and 1000 gives 5, this tier's top and the next
                                    // tier's base.
                                    elixirGemCost = Math.round(1+((elixirAmount-100)/225));
                                }
                                if(elixirAmount>1000&&elixirAmount<=10000)
                                {
                                    // At 10000: 5 + 9000/450 = 25, the next tier's base.
                                    elixirGemCost = Math.round(5+((elixirAmount-1000)/450));
                                }
                                if(elixirAmount>10000&&elixirAmount<=100000)
                                {
                                    // At 100000: 25 + 90000/900 = 125.
                                    elixirGemCost = Math.round(25+((elixirAmount-10000)/900));
                                }
                                if(elixirAmount>100000&&elixirAmount<=1000000)
                                {
                                    // At 1000000: 900000/1894 is 475, giving 600, the base of the
                                    // open-ended tier.
                                    elixirGemCost = Math.round(125+((elixirAmount-100000)/1894));
                                }
                                if(elixirAmount>1000000)
                                {
                                    // Open-ended tier: 2000000 gives 600 + 1000000/3750 = 600 +
                                    // 266 = 866.
                                    elixirGemCost = Math.round(600+((elixirAmount-1000000)/3750));
                                }
                                hideKeyboard();

                                // The dialog reads elixirGemCost, so the field must be set before
                                // this call.
                                showElixirCostDialog();


                            }
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Any unparsable text gets this same message.
                            Toast.makeText(getApplicationContext(),"Invalid number", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            //End of Elixir calculator


            //Gold calculator buttons and Listeners
            final Button goldButton = findViewById(R.id.btnGold);
            goldButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goldAmountString = ((EditText)findViewById(R.id.editTextGold)).getText().toString();
                    if(goldAmountString.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Please enter amount!" ,Toast.LENGTH_SHORT).show();
                    }
                    else
                    {

                        try {
                            // Uses the same parsing and tier table as the Elixir handler but
                            // writes goldGemCost; the two formula sets must be changed together to
                            // stay equal.
                            long goldAmount = Long.parseLong(goldAmountString);
                            if(goldAmount>0)
                            {
                                if(goldAmount>=1&&goldAmount<=100)
                                {
                                    // Yields 1 for every amount from 1 to 100, since the quotient
                                    // (goldAmount-1)/249 is 0.
                                    goldGemCost = Math.round(minTier + ((goldAmount-1)/((tierRange-1)/(maxTier-minTier))));
                                }
                                if(goldAmount>100&&goldAmount<=1000)
                                {
                                    goldGemCost = Math.round(1+((goldAmount-100)/225));
                                }
                                if(goldAmount>1000&&goldAmount<=10000)
                                {
                                    goldGemCost = Math.round(5+((goldAmount-1000)/450));
                                }
                                if(goldAmount>10000&&goldAmount<=100000)
                                {
                                    goldGemCost = Math.round(25+((goldAmount-10000)/900));
                                }
                                if(goldAmount>100000&&goldAmount<=1000000)
                                {
                                    goldGemCost = Math.round(125+((goldAmount-100000)/1894));
                                }
                                if(goldAmount>1000000)
                                {
                                    // Gold above one million adds one gem per 3750.
                                    goldGemCost = Math.round(600+((goldAmount-1000000)/3750));
                                }
                                hideKeyboard();
                                // The dialog reads the goldGemCost set just above.
                                showGoldCostDialog();

                            } //if gold amount>0
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Invalid number", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            //End of gold calculator


            //Dark elixir calculator buttons and Listeners
            final Button darkButton = findViewById(R.id.btnDark);
            darkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String darkElixirAmountString = ((EditText)findViewById(R.id.editTextDark)).getText().toString();
                    if(darkElixirAmountString.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Please enter an amount", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {

                        try {
                            long darkElixirAmount = Long.parseLong(darkElixirAmountString);
                            // As in the other handlers, amounts at or below zero show nothing.
                            if(darkElixirAmount>0)
                            {

                                // Amounts 1 and 2 both cost 1 gem.
                                if(darkElixirAmount==1)
                                {
                                    darkElixirGemCost =1;
                                }
                                if(darkElixirAmount==2)
                                {
                                    darkElixirGemCost =1;
                                }
                                if(darkElixirAmount>2&& darkElixirAmount<=10)
                                {

                                    // Integer halving: 3 gives 1 + 2/2 = 2, and 10 gives 1 + 9/2 =
                                    // 5, matching the next tier's base.
                                    darkElixirGemCost= Math.round(1+((darkElixirAmount-1)/2));

                                }
                                // Multiplying before dividing keeps the fraction from vanishing:
                                // 55 gives 5 + 45*20/90 = 5 + 10 = 15.
                                if(darkElixirAmount>10&&darkElixirAmount<=100)
                                {
                                    // From 5 gems at 10 to 25 at 100, the next tier's base.
                                    darkElixirGemCost =Math.round(5+((darkElixirAmount-10)*20/90));
                                }
                                // Example: 5050 gives 25 + 4950*575/9900 = 25 + 287 = 312, because
                                // the integer quotient drops the .5.
                                if(darkElixirAmount>100&&darkElixirAmount<=10000)
                                {
                                    // From 25 gems at 100 to 600 at 10000, the next tier's base.
                                    darkElixirGemCost =Math.round(25+((darkElixirAmount-100)*575/9900));
                                }
                                // One gem per 37 above 10000: 100000 gives 600 + 90000/37 = 600 +
                                // 2432 = 3032.
                                if(darkElixirAmount>10000&&darkElixirAmount<=100000)
                                {
                                    darkElixirGemCost =Math.round(600+((darkElixirAmount-10000)/37));
                                }
                                // Uses the same formula and 10000 offset as the tier above, so the
                                // cost keeps rising by one gem per 37 with no break at 100000.
                                if(darkElixirAmount>100000)
                                {
                                    darkElixirGemCost =Math.round(600+((darkElixirAmount-10000)/37));
                                }
                                hideKeyboard();

                                // The dialog reads the darkElixirGemCost set just above.
                                showDarkElixirCostDialog();

                            } //if dark elixir amount>0
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Invalid number", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            //End of dark elixir calculator

        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
            // Returning true lets the inflated menu be displayed.
            return true;
        }

        @Override
        protected void onDestroy() {
            // The ad objects are destroyed before super.onDestroy. loadingTimer and loadingDialog
            // are always assigned in onCreate, so they are not null-checked here.
            if(interstitialAd!=null)
                interstitialAd.destroy();
            if(nativeAd!=null)
                nativeAd.destroy();
            loadingTimer.cancel();
            if(loadingDialog.isShowing())
                loadingDialog.dismiss();
            super.onDestroy();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Handle action bar item clicks here.
            int id = item.getItemId();

            //noinspection SimplifiableIfStatement
            if (id == R.id.action_rate) {

                // The market: scheme needs an installed store app. If none can take it,
                // startActivity throws ActivityNotFoundException and the web store URL below is
                // opened instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of this app's back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }

                // Consumes the click; any other item goes to the superclass.
                return true;
            }

            return super.onOptionsItemSelected(item);
        }
    /**
     * Called from the config callback once the URL and size fields are set. Picasso loads
     * asynchronously and scales the image to the configured pixel size before placing it in
     * bannerView.
     */
    void loadBannerImage()
    {
        Picasso.with(this).load(bannerImageUrl).resize(bannerWidth,bannerHeight).into(bannerView);
    }
    /**
     * Reached only through banner taps, which are enabled after the config fields are set. The
     * market link is tried first; on ActivityNotFoundException the web link is opened, and that
     * second startActivity has no catch of its own.
     */
    void openBannerLink()
    {
        try
        {
            Intent marketIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse (marketLinkUrl));
            startActivity(marketIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent customWebIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse (webLinkUrl));
            startActivity(customWebIntent);
            e.printStackTrace();
        }
    }

    }
