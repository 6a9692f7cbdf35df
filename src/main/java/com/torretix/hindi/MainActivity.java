/*
 * Runs an English–Hindi dictionary screen. Each edit of the input queries DBHelper for matching
 * words and lists them, and a search button press or a tap on a listed word shows the translation
 * with speak buttons. The checkbox decides which database columns serve as source and target, both
 * here and in DBHelper. Two speech worker/player pairs, one per language, speak the texts and are
 * rebuilt through the UI handler. A banner ad loads at start, and every tenth search, counted
 * across launches in shared preferences, loads an interstitial.
 */
package com.torretix.hindi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yttts.eng.Eng_yt_player;
import com.android.yttts.eng.Eng_yt_worker;
import com.android.yttts.hindi.Hin_yt_player;
import com.android.yttts.hindi.Hin_yt_worker;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.normevo.common.utils.ShrefUtil;
import com.torretix.function.FunctionContants;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class MainActivity extends ActionBarActivity implements Contants, TextWatcher, FunctionContants {

	private CheckBox choose_language;
    private AutoCompleteTextView input_word;
    private Button source_sound, target_sound, delete_word;
	private TextView source_text, target_text,title;
    private LinearLayout advertisement;
    private ListView word_list;
    private RelativeLayout result;
    
    private Context context;
	// Hold the column names from Contants: "en_word" and "bn_word", swapped by the checkbox.
	private String source = "", target = "";
	private String IMEI = "";
	
	private MainActivity thisActivity;
	
	private DBHelper dbHelper;
	private ShrefUtil shrefUtil;
	
	private Eng_yt_worker eng_worker = null;
	private Eng_yt_player eng_player = null;
	
	private Hin_yt_worker hin_worker = null;
	private Hin_yt_player hin_player = null;
	
	// Zero means the stored count has not been loaded yet in this session.
	private int searchCount = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initListener();
        
        initEngPlayer();
        initHinPlayer();
        
        context = this;
        // Sets up the statistics SDK's key, channel and send policy once the screen has been
        // built.
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setAppChannel(context, "Google Play", false);
        StatService.setLogSenderDelayed(10);
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
    }
	
    private void initView(){
    	
    	advertisement = (LinearLayout) findViewById(R.id.advertisement);
    	choose_language = (CheckBox) findViewById(R.id.choose_language);
    	input_word = (AutoCompleteTextView) findViewById(R.id.input_word);
    	source_text = (TextView) findViewById(R.id.source_text);
    	target_text = (TextView) findViewById(R.id.target_text);
    	title = (TextView) findViewById(R.id.title);
    	source_sound = (Button) findViewById(R.id.source_sound);
    	target_sound = (Button) findViewById(R.id.target_sound);
    	delete_word = (Button) findViewById(R.id.delete_word);
		word_list = (ListView) findViewById(R.id.word_list);
    	result = (RelativeLayout) findViewById(R.id.result);
    }
    
    private void initData(){
    	
    	thisActivity = this;

		dbHelper = new DBHelper(thisActivity);
        // Preferences are kept under the USER_INFO file name, which the search counter uses.
        shrefUtil = new ShrefUtil(MainActivity.this,USER_INFO);

		AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        advertisement.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // Reads the device id into IMEI through the telephony service.
        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE); 
        IMEI = TelephonyMgr.getDeviceId();
    }
    
    ///////////ad/////////////
    private void countAds(){
    	// load the stored count once, on the first search of the session
    	if(searchCount == 0)
    		searchCount = Math.max(shrefUtil.readInt(ShrefUtil.SEARCH_COUNT), 0);
    	searchCount++;
    	shrefUtil.write(ShrefUtil.SEARCH_COUNT, searchCount);
    	
    	// Example: a stored count of 19 becomes 20 and an interstitial is requested; at 21 nothing
    	// happens.
    	if(searchCount%10 == 0)
    		showInterstitialAd();
    }
    
    private InterstitialAd mInterstitial;
    private void showInterstitialAd(){
    	
    	// A new InterstitialAd is built on every tenth search and replaces the last one. It is
    	// shown from onAdLoaded, so the ad only appears once loading finishes.
    	mInterstitial = new InterstitialAd(this);
    	mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    	mInterstitial.setAdListener(new AdListener() {
    	    @Override
    	    public void onAdLoaded() {
    	      super.onAdLoaded();
    	      if (mInterstitial.isLoaded()) {
    	    	  mInterstitial.show();
    	      }
    	    }
    	    
    	    @Override
    	    public void onAdFailedToLoad(int errorCode) {
    	      // A load failure is only passed to the superclass, so that search shows no
    	      // interstitial.
    	      super.onAdFailedToLoad(errorCode);
    	    }
    	  });
    	AdRequest ar = new AdRequest.Builder().build();
    	mInterstitial.loadAd(ar); 
    }
    ///////////ad end//////////

    private void initListener(){
    	// The activity itself is the TextWatcher, so afterTextChanged runs on every edit.
    	input_word.addTextChangedListener(thisActivity);
    	
    	choose_language.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					source = English;
					target = Hindi;
				}else{
					source = Hindi;
					target = English;
				}
				// DBHelper gets the same columns so its word search and translation follow the
				// chosen direction.
				dbHelper.setSource(source);
				dbHelper.setTarget(target);
			}
		});
    	// Forces English-to-Hindi. The listener fires only if this changes the checked state, and
    	// that call is what sets source, target and the DBHelper columns.
    	choose_language.setChecked(true);
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// The delete button is hidden for empty input and shown otherwise.
		if(input_word.getText().toString().equals(""))
			delete_word.setVisibility(View.INVISIBLE);
		else
			delete_word.setVisibility(View.VISIBLE);
		
		// Any edit drops the shown translation and goes back to the suggestion list.
		title.setVisibility(View.GONE);
    	result.setVisibility(View.GONE);
    	word_list.setVisibility(View.VISIBLE);
    	
		// Every edit runs a new query and installs a fresh adapter, closing the last one's cursor;
		// the "_id" column holds the word text.
		if (word_list.getAdapter() != null)
			((CursorAdapter) word_list.getAdapter()).getCursor().close();
		Cursor cursor = dbHelper.searchWord(s.toString());
		DictionaryAdapter dictionaryAdapter = new DictionaryAdapter(thisActivity, cursor, true);
        word_list.setAdapter(dictionaryAdapter);
	}
    
    public void searchWord(View v){
    	// Dispatches on the id of the clicked view, and ignores views not listed here.
    	switch(v.getId()){
			case R.id.search_word:
				if(input_word.getText().toString().equals("")){
					// After this toast, translate and countAds still run, so an empty search also
					// counts toward the interstitial.
					Toast.makeText(thisActivity, NOT_NULL, Toast.LENGTH_SHORT).show();
				}else{
					word_list.setVisibility(View.GONE);
			    	result.setVisibility(View.VISIBLE);
				}
				translate();
				
				countAds();
				break;
			case R.id.delete_word:
				// setText("") fires afterTextChanged, which sets the button INVISIBLE; the next
				// line then makes it GONE.
				input_word.setText("");
				delete_word.setVisibility(View.GONE);
				break;
			case R.id.source_sound:
				// When checked, the source text is English, so the English player speaks it; the
				// target branch below mirrors this.
				if(choose_language.isChecked()){
					playEnglish(source_text.getText().toString());
				}else{
					playHindi(source_text.getText().toString());
				}
				break;
			case R.id.target_sound:
				if(choose_language.isChecked()){
					playHindi(target_text.getText().toString());
				}else{
					playEnglish(target_text.getText().toString());
				}
				break;
    	}
    }

	private void translate(){
		// The translation comes from DBHelper for the raw input text. It is shown next to that
		// text, and the title and both sound buttons become visible.
		String result = dbHelper.searchTranslate(input_word.getText().toString());
		source_text.setText(input_word.getText().toString());
		target_text.setText(result);
		title.setVisibility(View.VISIBLE);
		
		source_sound.setVisibility(View.VISIBLE);
		target_sound.setVisibility(View.VISIBLE);
	}
	
	// Inner class so row clicks can change the activity's input, list and result views directly.
	public class DictionaryAdapter extends CursorAdapter {

        private LayoutInflater layoutInflater;

        @Override
        public CharSequence convertToString(Cursor cursor) {
            // Returns an empty string for a null cursor instead of reading a column.
            return cursor == null ? "" : cursor.getString(cursor
                    .getColumnIndex("_id"));
        }
        
        private void setView(View view, Cursor cursor) {

            final TextView tvWordItem = (TextView) view;
            tvWordItem.setText(cursor.getString(cursor
                    .getColumnIndex("_id")));
            
            // The click puts the row's word in the input. That edit fires afterTextChanged, which
            // shows the list again. The next two lines switch back to the result view before
            // translating.
            view.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					input_word.setText(tvWordItem.getText().toString());
					
					word_list.setVisibility(View.GONE);
			    	result.setVisibility(View.VISIBLE);
			    	translate();
				}
            });
        }
        
        public DictionaryAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, autoRequery);
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            setView(view, cursor);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            
            // Inflated without a parent, then filled by setView. bindView refills recycled views
            // with the current row and replaces their click listener.
            View view = layoutInflater.inflate(R.layout.word_list_item, null);
            setView(view, cursor);
            return view;
        }


    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed here, so no options menu opens.
		if(keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		
		return super.onKeyDown(keyCode, event );
	}
	
	private void initEngPlayer(){
		// The worker takes the text and the player receives the activity with it, so one worker
		// pair serves each language.
		eng_worker = new Eng_yt_worker(0);
		eng_player = new Eng_yt_player(eng_worker,thisActivity);
	}
	
	private void stopEngStatus(){
		// Waits 20 ms before rebuilding, and ignores any interruption.
		try{
			
			int sleep_time = 20;
			Thread.sleep(sleep_time);
		}catch(Exception e){}
		
		initEngPlayer();
		// Builds a second player that replaces the one initEngPlayer just made. Both are bound to
		// the same new worker.
		eng_player = new Eng_yt_player(eng_worker,thisActivity);
	}
	
	private void playEnglish(String word){
		// Every English playback uses rate 100 and pitch 108.
		int pitch = 108, rate = 100;
		eng_player.set_rate_pitch(rate, pitch);
		// NORM_PRIORITY+2 is priority 7.
		eng_player.setPriority(Thread.NORM_PRIORITY+2);
		// 0: player not running
		if(eng_player.get_run_status() == 0){
			// Text is loaded only when the player is idle, so a press during speech is ignored.
			eng_worker.load_text(word);
        	eng_player.start();
		}
	}
	
	private void initHinPlayer(){
		hin_worker = new Hin_yt_worker(0);
		hin_player = new Hin_yt_player(hin_worker,thisActivity);
	}
	
	private void stopHinStatus(){
		try{
			
			int sleep_time = 20;
			Thread.sleep(sleep_time);
		}catch(Exception e){}
		
		initHinPlayer();
		// Builds a second player that replaces the one initHinPlayer just made. Both are bound to
		// the same new worker.
		hin_player = new Hin_yt_player(hin_worker,thisActivity);
	}
	
	private void playHindi(String word){
		// Hindi playback uses the same rate 100 and pitch 108 as English.
		int pitch = 108, rate = 100;
		hin_player.set_rate_pitch(rate, pitch);
		hin_player.setPriority(Thread.NORM_PRIORITY+2);
		// 0: player not running
		if(hin_player.get_run_status() == 0){
			hin_worker.load_text(word);
        	hin_player.start();
		}
	}
	
	/**
     * Recreates a player once it reports that it has stopped speaking.
     */
    public Handler m_uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	// what 1 rebuilds the Hindi pair and what 2 the English pair. Any other code goes to
        	// the default Handler handling.
        	switch(msg.what){
            	case 1:
            		stopHinStatus();
            		break;
            	case 2:
            		stopEngStatus();
            		break;
            	default:
            		super.handleMessage(msg);
            		break;
        	}
        }
    };
}
