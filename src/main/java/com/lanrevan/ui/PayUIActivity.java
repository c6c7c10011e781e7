/*
 * Payment screen that lets the user pick a payment channel and fill in the inputs that channel
 * needs, for the PayEntry passed in the launching intent under "entry". onCreate picks a landscape
 * or portrait layout and binds the shared views; in landscape it also fills a channel ListView at
 * once. It then shows a loading indicator and loads the channel list, handing completion to
 * ChannelsLoadedCallback. Each channel choice goes through updateChannelView, which resets the
 * inputs and shows the SMS-style, wallet or card panel. The channels list, selectedChannel and
 * errorTips are shared with the helper listener and task classes, and PayCallback forwards payment
 * results to the callback from BlueManager after marking card inputs on codes 508 and 509.
 */
package com.lanrevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.MessageText;
import com.lanrevan.data.PayEntry;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sms.verify.AppUtil;
import com.dravatia.sea.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helper classes in this package read and write the package-private fields directly, for example
 * EmptyCardNoTask setting errorTips and the card input backgrounds.
 */
public class PayUIActivity extends Activity{
	
	/**
	 * Set in onCreate; when it is null the activity finishes before any view is bound, and
	 * bindViews relies on it being non-null.
	 */
	PayEntry payEntry;
	String transactionId;
	/**
	 * Holds channel names as Strings. loadChannels or buildChannelList creates it, and
	 * buildChannelList clears and refills this same list, so any adapter holding it sees the
	 * refill.
	 */
	List channels;
	
	LanreVan lanreVan;

	private LinearLayout cancelLayout;
	TextView cancelText;
	private LinearLayout priceLayout;
	private TextView propsNameText;
	private TextView priceText;
	
	private LinearLayout smsLayout;
	private LinearLayout walletLayout;
	private LinearLayout cardLayout;
	private LinearLayout exchangeLayout;
	
	/**
	 * cardNoLayout1 is the frame PayCallback marks for wallet channels and cardNoLayout the one it
	 * marks for card channels.
	 */
	LinearLayout cardNoLayout1;
	LinearLayout cardNoLayout;
	
	private TextView tipsText;
	private TextView cardTipsText;
	private TextView cardNoLabel1;
	private TextView cardNoLabel;
	private TextView serialNoLabel;
	private TextView exchangeLabelText;
	
	EditText cardNoInput1;
	EditText cardNoInput;
	EditText serialNoInput;
	
	private Button submitButton;
	
	String payChannel;
	/**
	 * Replaced by the first channel whenever a channel list is applied.
	 */
	String selectedChannel = "SMS";
	ChannelAdapter channelAdapter;
	
	@SuppressLint("DefaultLocale")
	private View.OnClickListener submitClickListener = new PaySubmitClickListener(this);
	
	IPayCallback blueCallback;
	/**
	 * Replaced by a new ErrorTips each time an error is shown, both here in PayCallback and in the
	 * Empty*Task runnables.
	 */
	ErrorTips errorTips;
	SelectChannelPop selectChannelPop;
	RelativeLayout selectChannelLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		payEntry = (PayEntry)getIntent().getExtras().getSerializable("entry");
		lanreVan = LanreVan.getInstance();
		blueCallback = BlueManager.getCallback();
		// A missing entry ends the activity and nothing else is set up, so every view field stays
		// null in that case.
		if (payEntry == null) {
			finish();
		} else {
			transactionId = payEntry.getTransactionId();
			// The same LanreVan flag picks both the orientation and the layout, so every id looked
			// up in bindViews has to resolve in both layouts.
			if(LanreVan.getLandscape()) {
				//横屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(AppUtil.getResourceId(this, "layout", "bluep_activity_pay_ui_landscape"));
			} else {
				//竖屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(AppUtil.getResourceId(this, "layout", "bluep_activity_pay_ui_portrait"));
			}
			
			// bindViews must run first because bindLandscapeViews calls updateChannelView, which
			// uses the submit button, layouts and inputs bound there.
			bindViews();
			
			if(LanreVan.getLandscape()) {
				bindLandscapeViews();
			}
			
			// The loading indicator goes up before the channels load.
			// ChannelsLoadedCallback.complete runs once the list is ready, synchronously inside
			// loadChannels when the IMSI is "unknow".
			AppUtil.showLoading(PayUIActivity.this, "", "");
			loadChannels(new ChannelsLoadedCallback(this));
		}
	}
	
	/**
	 * Looks up every shared view by resource name through AppUtil.getResourceId, fills labels and
	 * hints from MessageText, and attaches the click and touch listeners. It needs payEntry to be
	 * non-null.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void bindViews() {
		cancelLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "ll_cancel"));
		cancelText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_cancel"));
		priceLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "ll_price"));
		propsNameText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_propsname"));
		priceText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_price"));
		
		smsLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "view1"));
		walletLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "view2"));
		cardLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "view3"));
		
		cardNoLayout1 = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "ll_card_no1"));
		cardNoLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "ll_card_no"));
		
		tipsText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_tips"));
		cardNoLabel1 = (TextView)findViewById(AppUtil.getResourceId(this, "id", "label_card_no1"));
		cardNoLabel = (TextView)findViewById(AppUtil.getResourceId(this, "id", "label_card_no"));
		serialNoLabel = (TextView)findViewById(AppUtil.getResourceId(this, "id", "label_serial_no"));
		
		cardNoInput1 = (EditText)findViewById(AppUtil.getResourceId(this, "id", "et_card_no1"));
		cardNoInput = (EditText)findViewById(AppUtil.getResourceId(this, "id", "et_card_no"));
		serialNoInput = (EditText)findViewById(AppUtil.getResourceId(this, "id", "et_serial_no"));
		cardTipsText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_card_tips"));
		submitButton = (Button)findViewById(AppUtil.getResourceId(this, "id", "btn_submit"));
		
		exchangeLayout = (LinearLayout)findViewById(AppUtil.getResourceId(this, "id", "view_exchange"));
		exchangeLabelText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_label_exchange"));
		
		submitButton.setText(MessageText.get((byte)78));
		submitButton.setOnClickListener(submitClickListener);
		propsNameText.setText(payEntry.getPropsName());
		// A THB price is read as an integer in hundredths and divided with integer division, so
		// "4999" shows as "49THB", and a non-numeric THB price throws NumberFormatException. Other
		// currencies show the raw string, so "20" with "USD" becomes "20USD".
		priceText.setText(payEntry.getCurrency().equalsIgnoreCase("THB") ? 
				(Integer.parseInt(payEntry.getPrice()) / 100) + payEntry.getCurrency() : 
					payEntry.getPrice() + payEntry.getCurrency());
		cardNoLabel1.setText(MessageText.get((byte)79));
		cardNoLabel.setText(MessageText.get((byte)79));
		serialNoLabel.setText(MessageText.get((byte)80));
		
		cardNoInput1.setHint(MessageText.get((byte)81));
		cardNoInput.setHint(MessageText.get((byte)81));
		serialNoInput.setHint(MessageText.get((byte)82));
		
		exchangeLabelText.setText(MessageText.get((byte)94));
		
		cardTipsText.setText(MessageText.get((byte)93));
		
		// Cancel gets both a click listener and a touch listener. Each input's touch listener
		// below is a separate class that holds this activity.
		cancelLayout.setOnClickListener(new CancelClickListener(this));
		
		cancelLayout.setOnTouchListener(new CancelTouchListener(this));
		
		cardTipsText.setOnClickListener(new CardTipsClickListener(this));
		
		cardNoInput1.setOnTouchListener(new WalletCardNoTouchListener(this));
		
		cardNoInput.setOnTouchListener(new CardNoTouchListener(this));
		
		serialNoInput.setOnTouchListener(new SerialNoTouchListener(this));
	}
	
	private ImageView channelIcon;
	private TextView paymentLabelText;
	private WrapListView exchangeListView;
	private ListView channelListView;
	private ScrollView scrollView;
	
	/**
	 * Builds the channel list synchronously so the landscape ListView has rows before loadChannels
	 * runs, then selects and shows the first one. The list must not be empty, because
	 * channels.get(0) would throw.
	 */
	private void bindLandscapeViews() {
		channelListView = (ListView)findViewById(AppUtil.getResourceId(this, "id", "listview"));
		scrollView = (ScrollView)findViewById(AppUtil.getResourceId(this, "id", "scrollview"));
		exchangeListView = (WrapListView)findViewById(AppUtil.getResourceId(this, "id", "list_exchange"));
		
		// buildChannelList returns the channels field itself, so this adapter shares that list.
		channelAdapter = new ChannelAdapter(buildChannelList());
		channelListView.setAdapter(channelAdapter);
		channelAdapter.setSelectItem(0);
		// setSelectItem only stores the index; invalidating the data forces the rows to redraw
		// with the selected background.
		channelAdapter.notifyDataSetInvalidated();
		
		exchangeListView.setClickable(false);
		// List type 1 draws the exchange rows without dividers.
		exchangeListView.setAdapter(new ExchangeAdapter(Client.m_exchangeList, 
				AppUtil.getCurrency(Client.CONTRY_CODE), 1));
		
		selectedChannel = (String) channels.get(0);
		updateChannelView(selectedChannel);
		
		channelListView.setOnItemClickListener(new ChannelItemClickListener(this));
	}
	
	/**
	 * Rebinds the landscape list to a new adapter over the current channels, reselects row 0 and
	 * resets the panel through updateChannelView. It needs channelListView, which only
	 * bindLandscapeViews binds, and a non-empty channels list.
	 */
	final void refreshChannelList() {
		channelAdapter = new ChannelAdapter(channels);
		channelListView.setAdapter(channelAdapter);
		channelAdapter.setSelectItem(0);
		channelAdapter.notifyDataSetInvalidated();
		
		selectedChannel = (String) channels.get(0);
		updateChannelView(selectedChannel);
	}
	
	/**
	 * Binds the channel selector row, its icon and its label. These fields stay null until this
	 * runs, which is why updateChannelView checks them. It must run after channels holds at least
	 * one entry.
	 */
	final void bindChannelSelector() {
		paymentLabelText = (TextView)findViewById(AppUtil.getResourceId(this, "id", "tv_label_payment"));
		channelIcon = (ImageView)findViewById(AppUtil.getResourceId(this, "id", "iv_channel_icon"));
		selectChannelLayout = (RelativeLayout)findViewById(AppUtil.getResourceId(this, "id", "rl_select_channel"));
		// This label is overwritten right away by updateChannelView with the channel name, because
		// paymentLabelText is no longer null at that point.
		paymentLabelText.setText(MessageText.get((byte)83));
		selectedChannel = (String) channels.get(0);
		updateChannelView(selectedChannel);
		selectChannelLayout.setOnClickListener(new SelectChannelClickListener(this));
		
		exchangeLayout.setOnClickListener(new ExchangeClickListener(this));
	}
	
	final void showExchangeDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).create();
		// The dialog is shown before its content view is set. AlertDialog installs its own layout
		// when first shown, and that would replace a view set earlier.
		dlg.show();
		
		View view = LayoutInflater.from(this).inflate(AppUtil.getResourceId(this, "layout", "bluep_pay_list"), null);
		TextView titleText = (TextView)view.findViewById(AppUtil.getResourceId(this, "id", "tv_title"));
		ImageView imageView = (ImageView)view.findViewById(AppUtil.getResourceId(this, "id", "btn_close"));
		ListView listView = (ListView)view.findViewById(AppUtil.getResourceId(this, "id", "listview"));
		titleText.setText(MessageText.get((byte)94));
		ExchangeAdapter exchangeAdapter = new ExchangeAdapter(Client.m_exchangeList, 
				AppUtil.getCurrency(Client.CONTRY_CODE), 2);
		
		// The list height is capped at two thirds of the screen. With a 1920 px screen the cap is
		// 1280; 12 rows of 120 px need 1440, so the list is fixed at 1280 and scrolls, while 8
		// such rows (960) keep WRAP_CONTENT.
		int maxHeight = AppUtil.getScreenHeight(this) * 2 / 3;
		// Only row 0 is measured, and its height is taken for every row, so the exchange list must
		// not be empty. measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural
		// height.
		View itemView = exchangeAdapter.getView(0, null, listView);  
	    itemView.measure(0, 0);
	    int itemHeight = itemView.getMeasuredHeight();
	    
	    if(itemHeight * Client.m_exchangeList.size() > maxHeight) {
	    	ViewGroup.LayoutParams lp = listView.getLayoutParams();  
		    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		    lp.height = maxHeight;  
		    listView.setLayoutParams(lp);  
	    } else {
	    	ViewGroup.LayoutParams lp = listView.getLayoutParams();  
		    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  
		    listView.setLayoutParams(lp);  
	    }
		
		listView.setClickable(false);
		listView.setAdapter(exchangeAdapter);
		dlg.setContentView(view);
		// The close image dismisses dlg through the listener, which is given both the activity and
		// the dialog.
		imageView.setOnClickListener(new ExchangeDialogCloseListener(this, dlg));
		
		// Touches outside the dialog do not dismiss it, which leaves the close image and the back
		// key.
		dlg.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Each call first undoes the previous channel's state: submit enabled with the normal
	 * background, exchange row and card tips hidden, price shown, input frames back to the normal
	 * background. It then shows the panel for the named channel.
	 */
	@SuppressLint("DefaultLocale")
	void updateChannelView(String channel) {
		submitButton.setBackgroundResource(AppUtil.getResourceId(PayUIActivity.this, 
				"drawable", "bluep_ui_confirm_bg_selector"));
		submitButton.setEnabled(true);
		exchangeLayout.setVisibility(View.GONE);
		priceLayout.setVisibility(View.VISIBLE);
		cardTipsText.setVisibility(View.GONE);
		// channelIcon and paymentLabelText are bound only by bindChannelSelector, and scrollView
		// only by bindLandscapeViews, so each may be null here.
		if(channelIcon != null) {
			// The icon name is built from the lowercased channel, so "SMS" looks up
			// "bluep_icon_sms". Locale.ENGLISH keeps the lowercasing free of locale-specific case
			// rules.
			channelIcon.setImageResource(AppUtil.getResourceId(PayUIActivity.this, 
					"drawable", "bluep_icon_" + channel.toLowerCase(Locale.ENGLISH)));
		}
		if(scrollView != null) {
			scrollView.fullScroll(View.FOCUS_UP);
		}
		if(paymentLabelText != null) {
			paymentLabelText.setText(AppUtil.getChannelName(channel));
		}
		
		cardNoLayout.setBackgroundResource(AppUtil.getResourceId(PayUIActivity.this, 
				"drawable", "bluep_ui_input_bg"));
		cardNoLayout1.setBackgroundResource(AppUtil.getResourceId(PayUIActivity.this, 
				"drawable", "bluep_ui_input_bg"));
		
		// All three inputs are cleared on every switch, so text typed for one channel never
		// carries over to another.
		cardNoInput1.getEditableText().clear();
		cardNoInput.getEditableText().clear();
		serialNoInput.getEditableText().clear();
		
		// SMS, line, vnbank, idbank, atm and otc all use the SMS panel and differ only in the tips
		// message.
		if("SMS".equalsIgnoreCase(channel)) {
			smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText(MessageText.get((byte)86));
		} else if("line".equalsIgnoreCase(channel)) {
			smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText(MessageText.get((byte)87));
		} else if("vnbank".equalsIgnoreCase(channel)) {
			smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText(MessageText.get((byte)88));
		} else if("idbank".equalsIgnoreCase(channel)) {
			smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText(MessageText.get((byte)91));
		} else if("atm".equalsIgnoreCase(channel)) {
			smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText(MessageText.get((byte)89));
		} else if("otc".equalsIgnoreCase(channel)) {
			smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText(MessageText.get((byte)90));
		} else if("bluecoins".equalsIgnoreCase(channel) || "12call".equalsIgnoreCase(channel) || 
				"truemoney".equalsIgnoreCase(channel) || "indomog".equalsIgnoreCase(channel) ||
				"lytocard".equalsIgnoreCase(channel)) {
			
			// Wallet channels hide the price and show the wallet inputs. The exchange row appears
			// only when Client.m_exchangeList has entries, and the card tips link appears only for
			// bluecoins.
			priceLayout.setVisibility(View.GONE);
			smsLayout.setVisibility(View.GONE);
			walletLayout.setVisibility(View.VISIBLE);
			cardLayout.setVisibility(View.GONE);

			if(Client.m_exchangeList == null || Client.m_exchangeList.isEmpty()) {
			} else {
				exchangeLayout.setVisibility(View.VISIBLE);
			}
			
			if("bluecoins".equalsIgnoreCase(channel)) {
				cardTipsText.setVisibility(View.VISIBLE);
			}
		} else if("mobifone".equalsIgnoreCase(channel) || "vinaphone".equalsIgnoreCase(channel) || 
				"viettel".equalsIgnoreCase(channel) || "vtc".equalsIgnoreCase(channel) || 
				"happy".equalsIgnoreCase(channel)) {
			
			// Card channels show the card number and serial panel, with the same rule for the
			// exchange row.
			priceLayout.setVisibility(View.GONE);
			smsLayout.setVisibility(View.GONE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.VISIBLE);
			
			if(Client.m_exchangeList == null || Client.m_exchangeList.isEmpty()) {
			} else {
				exchangeLayout.setVisibility(View.VISIBLE);
			}
	    } else {
	    	// Any other channel name ends here: the tips read "Not support" and submit is disabled
	    	// with its disabled background. The next updateChannelView call re-enables it.
	    	smsLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			tipsText.setText("Not support");
			submitButton.setBackgroundResource(AppUtil.getResourceId(PayUIActivity.this, 
					"drawable", "bluep_ui_confirm_bg_enable"));
	    	submitButton.setEnabled(false);
	    }
	}
	
	/**
	 * Called once the channel list has been filled.
	 */
	interface DataCallback {  
         void complete();  
    }  
	
	/**
	 * Makes sure channels exists, then fills it. When the IMSI is "unknow", buildChannelList runs
	 * and complete is called on the calling thread before this returns. Otherwise LoadChannelsTask
	 * runs on a new thread with the callback, so completion comes after onCreate returns.
	 */
	private void loadChannels(final DataCallback callback) {  
		if(channels == null) channels = new ArrayList();
		
		String imsi = AppUtil.getImsi(PayUIActivity.this);
		if ("unknow".equals(imsi)){
			buildChannelList();
			callback.complete();
		}else{
			new Thread(new LoadChannelsTask(this, callback)).start();  
		}
	}
	
	/**
	 * Shows each channel name with its icon and highlights one selected row.
	 */
	class ChannelAdapter extends BaseAdapter {

		/**
		 * -1 means no row is selected until setSelectItem is called.
		 */
		private int selectedItem = -1;  
		/**
		 * Holds the list passed in, not a copy, so later changes to that list show after a
		 * refresh.
		 */
		private List channels;
		
		public ChannelAdapter(List channels) {
			this.channels = channels;
		}
		
		@Override
		public int getCount() {
			return channels.size();
		}

		@Override
		public Object getItem(int position) {
			return channels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("DefaultLocale")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflated rows keep their looked-up views in a ViewHolder tag, so recycled rows skip
			// the findViewById calls.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(PayUIActivity.this).inflate(
						AppUtil.getResourceId(PayUIActivity.this, "layout", "bluep_item_channel1"), null);
				holder.iv_channel_icon = (ImageView)convertView.findViewById(
						AppUtil.getResourceId(PayUIActivity.this, "id", "iv_channel_icon"));
				holder.tv_channel_name = (TextView)convertView.findViewById(
						AppUtil.getResourceId(PayUIActivity.this, "id", "tv_channel_name"));
				holder.divider = convertView.findViewById(
						AppUtil.getResourceId(PayUIActivity.this, "id", "divider"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			String channel = (String) channels.get(position);
			holder.iv_channel_icon.setImageResource(AppUtil.getResourceId(PayUIActivity.this, 
					"drawable", "bluep_icon_" + channel.toLowerCase(Locale.ENGLISH)));
			holder.tv_channel_name.setText(AppUtil.getChannelName(channel));
			
			// The selected row gets its own background and no divider. Other rows show a divider,
			// except the last. With 4 channels and row 1 selected, rows 0 and 2 have dividers and
			// rows 1 and 3 do not.
			if(position == selectedItem){  
				convertView.setBackgroundResource(R.drawable.raltato_bottom_dialog_new);  
				holder.divider.setVisibility(View.GONE);
			} else {
				convertView.setBackgroundResource(R.drawable.dkm_icon);  
				holder.divider.setVisibility(View.VISIBLE);
				if(position == channels.size() - 1) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}
		 
        public void setSelectItem(int selectItem) {
        	selectedItem = selectItem;
        }

        class ViewHolder {
    		public ImageView iv_channel_icon;
    		public TextView tv_channel_name;
    		public View divider;
    	}
	}
	
	/**
	 * Lists the exchange entries as text rows, with dividers depending on listType.
	 */
	class ExchangeAdapter extends BaseAdapter {
        private List items;
        private String currencySuffix;
        private int listType;

        public ExchangeAdapter(List rechargeItems, String currency, int listType) {
        	items = rechargeItems;
        	currencySuffix = currency;
        	this.listType = listType;
        }
        
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        /**
         * Every row reports itself disabled, so the list draws no selection and ignores taps.
         */
        @Override
	    public boolean isEnabled(int position)  {
	        return false;
	    }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(PayUIActivity.this).inflate(
						AppUtil.getResourceId(PayUIActivity.this, "layout", "bluep_item_price"), null);
				holder.tv_name = (TextView)convertView.findViewById(
						AppUtil.getResourceId(PayUIActivity.this, "id", "tv_name"));
				holder.divider = convertView.findViewById(
						AppUtil.getResourceId(PayUIActivity.this, "id", "divider"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
        	// Each item must be a HashMap or this cast throws. Only its first entry is shown, as
        	// the value, " = ", the key and the currency suffix, so key "10" and value "100" give
        	// "100 = 10" followed by the suffix. With more than one entry, which one comes first
        	// depends on HashMap iteration order.
        	Map<String, String> map = (HashMap<String, String>)items.get(position);
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                holder.tv_name.setText(
                		(String)entry.getValue() + " = " 
                		+ (String)entry.getKey() + currencySuffix);
                break;
            }
            
            // Type 1, the inline landscape list, never draws dividers. Type 2, the dialog, draws
            // them between rows but not after the last.
            if(listType == 1) {
            	holder.divider.setVisibility(View.GONE);
            } else {
            	if(position == items.size() - 1) {
            		holder.divider.setVisibility(View.GONE);
            	} else {
            		holder.divider.setVisibility(View.VISIBLE);
            	}
            }
        	
            return convertView;
        }
        
        class ViewHolder {
    		public TextView tv_name;
    		public View divider;
    	}
	}
	
	/**
	 * Each list is built when the activity object is constructed; buildChannelList copies one of
	 * them into channels.
	 */
	private List thChannels = new ThChannelList(this);
	
	private List vnChannels = new VnChannelList(this);
	
	private List idChannels = new IdChannelList(this);
	
	private List defaultChannels = new DefaultChannelList(this);
	
	/**
	 * Clears and refills the shared channels list in place and returns that same list, creating it
	 * first if needed.
	 */
	final List buildChannelList(){
		if(channels == null) {
			channels = new ArrayList();
		}
		channels.clear();
		// Client.CONTRY_CODE picks the list directly, so code 84 gives vnChannels whatever the
		// language. Only codes other than 62, 66, 84 and 86 fall back to the app language.
		switch (Client.CONTRY_CODE){
		case 62:
			channels.addAll(idChannels);
			break;

		case 66:
			channels.addAll(thChannels);
			break;
		
		case 84:
			channels.addAll(vnChannels);
			break;
		
		case 86:
			channels.addAll(defaultChannels);
			break;
		
		default:
			String lang = AppUtil.getLanguage(this);
			// Language matching is by exact string: "th" and "th-TH" give thChannels, "vn" gives
			// vnChannels, "id" gives idChannels. "zh", "zh-HK" and every other value give
			// defaultChannels.
			if (lang.equals("th") || lang.equals("th-TH")){
				channels.addAll(thChannels);
			}else if(lang.equals("vn")){
				channels.addAll(vnChannels);
			}else if(lang.equals("id")){
				channels.addAll(idChannels);
			}else if(lang.equals("zh") || lang.equals("zh-HK")){
				channels.addAll(defaultChannels);
			}else{
				channels.addAll(defaultChannels);
			}
			
			break;
		}
		
		return channels;
	}
	
	PayCallback payResultCallback = new PayCallback();
	/**
	 * Result handler that marks the card input the publisher's channel uses, then passes the
	 * result on to blueCallback.
	 */
	class PayCallback extends IPayCallback {
		
		private static final long serialVersionUID = 1L;
		
		@Override
		public String onPrepared() {
			// Returns null; this handler adds nothing before the payment starts.
			return null;
		}

		@Override
		public void onFinished(BlueMessage message) {
			// Codes 200, 201 and 603 skip the marking. For 508 and 509, the publisher name picks
			// the wallet frame or the card frame, which is marked with the message description.
			// Other codes, and publishers outside both groups, are only forwarded.
			if (message.getCode() == 200 || message.getCode() == 201 || message.getCode() == 603) {
			} else {
				String channel = message.getPublisher();
				if(message.getCode() == 509 || message.getCode() == 508) {
					if("bluecoins".equalsIgnoreCase(channel) || "12call".equalsIgnoreCase(channel) || 
							"truemoney".equalsIgnoreCase(channel) || "indomog".equalsIgnoreCase(channel) ||
							"lytocard".equalsIgnoreCase(channel)) {
						
						errorTips = new ErrorTips(PayUIActivity.this);
		    			errorTips.showTips(cardNoLayout1, message.getDesc());
		    			cardNoLayout1.setBackgroundResource(AppUtil.getResourceId(PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
					} else if("mobifone".equalsIgnoreCase(channel) || "vinaphone".equalsIgnoreCase(channel) || 
							"viettel".equalsIgnoreCase(channel) || "vtc".equalsIgnoreCase(channel) || 
							"happy".equalsIgnoreCase(channel)) {
						
						errorTips = new ErrorTips(PayUIActivity.this);
		    			errorTips.showTips(cardNoLayout, message.getDesc());
		    			cardNoLayout.setBackgroundResource(AppUtil.getResourceId(PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
			      }
				}
			}
			// Every result, marked or not, is forwarded to the callback taken from BlueManager in
			// onCreate.
			blueCallback.onFinished(message);
		}
	}
}
