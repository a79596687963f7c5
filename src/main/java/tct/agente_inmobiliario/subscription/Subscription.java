package tct.agente_inmobiliario.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.JavaDateAddSubstract;
import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.common.TestUsers;
import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.util.IabHelper;
import tct.agente_inmobiliario.util.IabResult;
import tct.agente_inmobiliario.util.Inventory;
import tct.agente_inmobiliario.util.Purchase;

// Singleton
@EBean(scope = EBean.Scope.Singleton)
public class Subscription {

	@RootContext
	Context _context;

	@Bean
	PropertyRepository PropertyRepository;

	@Bean
	UnlimitedSubscriptionUsers UnlimitedSubscriptionUsers;

	@Bean
	NonGooglePaidSubscriptionUsers NonGooglePaidSubscriptionUsers;

	@Bean
	TestUsers TestUsers;

	boolean _isActive;
	Purchase subscriptionPurchase;

	boolean initStarted;

	boolean initComplete;

	IabHelper _mHelper = null;

	public final static String MonthlySubscriptionName = "suscripcion_mensual_002";
	public final static String AnualSubscriptionName = "suscripcion_anual_001";
	public final static String TestSubscriptionName = "suscripcion_mensual_001";

	public static final int RequestCode = 10001;

	// Format and file name of the locally stored subscription expiry date.
	String dateFormat = "yyyy-MM-dd HH:mm:ss";
	String FILENAME = "subscription";

	public String getStatus() {

		String status = "License Status Not Found";

		try {

			if (getIsUnlimitedUser())
				status = "UnlimitedSubscription";

			if (getIsNonGooglePaidUser())
				status = "NonGooglePaidSubscription";

			if (isTrialPeriod())
				status = "TrialPeriodSubscription";

			if (getIsActive() && isTrialPeriod() == false && getIsAllowedUser() == false)
				status = "PaidSubscription";

			if (getIsActive() == false) {

				if (PropertyRepository.ExceedsFreePropertyCountThreshold())
					status = "FreeVersionWithExceededPropertyCount";
				else
					status = "FreeVersion";
			}

		} 
		catch (Exception ex) {
			
			LogHelper.e(ex);
		}

		return status;
	}

	// provide an interface to let other classes listener for the result of the
	// onInitCompletion event.
	public interface OnInitCompleteListener {

		public void OnInitComplete();
	}

	public OnInitCompleteListener OnInitCompleteListener;

	// Makes an async call to init the billing object so we can purchase
	// subscriptions.
	public void init() {

		if (initStarted == true)
			return;

		initStarted = true;

		if (initComplete == true)
			return;

		doLocalValidation();

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to verify
		// signatures with.
		_mHelper = new IabHelper(_context, base64EncodedPublicKey);

		// Start setup. This is asynchronous and the specified listener will be
		// called once setup completes.
		_mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) 
				{
					// Cannot connect to Google Play Store!
					doLocalValidation();
				} 
				else 
				{
					// Query the inventory for the subscription SKUs.
					ArrayList<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(TestSubscriptionName);
					additionalSkuList.add(MonthlySubscriptionName);
					additionalSkuList.add(AnualSubscriptionName);
					_mHelper.queryInventoryAsync(true, additionalSkuList, _mQueryFinishedListener);
				}
			}
		});
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener _mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (_mHelper == null)
				return;

			if (result.isFailure()) {

				// invalid purchase.
				Toast.makeText(_context, _context.getString(R.string.ErrorPurchasing), Toast.LENGTH_SHORT).show();
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {

				// invalide purchase
				Toast.makeText(_context, _context.getString(R.string.ErrorPurchasing), Toast.LENGTH_SHORT).show();
				return;
			}

			subscriptionPurchase = purchase;

			if (purchase.getSku().equals(TestSubscriptionName))
				saveToLocal(getExpireDate());

			if (purchase.getSku().equals(MonthlySubscriptionName))
				saveToLocal(getExpireDate());

			if (purchase.getSku().equals(AnualSubscriptionName))
				saveToLocal(getExpireDate());

			_isActive = true;
		}
	};

	IabHelper.QueryInventoryFinishedListener _mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {

			// Test User
			if (TestUsers.getIsTestUser())
				doLocalValidation();

			if (result.isFailure())
				doLocalValidation();
			else {

				Purchase purchase = inv.getPurchase(AnualSubscriptionName);

				if (purchase == null)
					purchase = inv.getPurchase(MonthlySubscriptionName);

				if (purchase == null)
					purchase = inv.getPurchase(TestSubscriptionName);

				subscriptionPurchase = purchase;

				if (subscriptionPurchase != null) {

					if (subscriptionPurchase.getSku().equals(TestSubscriptionName))
						saveToLocal(getExpireDate());

					if (subscriptionPurchase.getSku().equals(MonthlySubscriptionName))
						saveToLocal(getExpireDate());

					if (subscriptionPurchase.getSku().equals(AnualSubscriptionName))
						saveToLocal(getExpireDate());
				}

				_isActive = (subscriptionPurchase != null);

				execOnInitComplete();
			}
		}
	};

	public boolean getIsActive() {

		// Allowed User
		return _isActive || getIsAllowedUser();
	}

	public boolean getIsAllowedUser() {

		return UnlimitedSubscriptionUsers.getIsUnlimitedSubscriptionUser() || NonGooglePaidSubscriptionUsers.getIsPaidSubscriptionUser();
	}

	public boolean getIsUnlimitedUser() {

		return UnlimitedSubscriptionUsers.getIsUnlimitedSubscriptionUser();
	}

	public boolean getIsNonGooglePaidUser() {

		return NonGooglePaidSubscriptionUsers.getIsPaidSubscriptionUser();
	}

	boolean verifyDeveloperPayload(Purchase p) {

		return true;
	}

	public void launchPurchaseFlow(Activity act, String subscriptionName) {

		if (_mHelper != null) {

			String payload = "";
			_mHelper.launchSubscriptionPurchaseFlow(act, subscriptionName, RequestCode, _mPurchaseFinishedListener, payload);
		}
	}

	void execOnInitComplete() {

		if (OnInitCompleteListener != null) {

			OnInitCompleteListener.OnInitComplete();
			initComplete = true;
		}
	}

	// Stores the expire date in a private local file.
	void saveToLocal(String exp) {

		try {
			// 0 is MODE_PRIVATE - the file can only be accessed by the calling
			// application
			FileOutputStream fos = _context.openFileOutput(FILENAME, 0);

			fos.write(exp.getBytes());
			fos.close();

		} 
		catch (IOException e) {
			
			LogHelper.e(e);
		}
	}

	void doLocalValidation() {

		// The subscription is active if the expire date stored in the local
		// file has not passed yet.
		Date subscriptionEndDate = getEndSubscriptionDateFromLocaFile();
		_isActive = subscriptionEndDate != null && new Date().before(subscriptionEndDate);

		execOnInitComplete();
	}

	// Reads the expire date from the local file; null if missing or unreadable.
	Date getEndSubscriptionDateFromLocaFile() {

		Date endSubscriptionDate = null;
		SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.US);

		try {

			FileInputStream fin = _context.openFileInput(FILENAME);
			InputStreamReader inputStreamReader = new InputStreamReader(fin);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder sb = new StringBuilder();
			String line;

			while ((line = bufferedReader.readLine()) != null)
				sb.append(line);

			endSubscriptionDate = df.parse(sb.toString());

			fin.close();

		} 
		catch (ParseException | IOException e) {
			
			LogHelper.e(e);
		}

		return endSubscriptionDate;
	}

	// when the app finishes. It will release the billing service connection.
	public void dispose() {

		if (_mHelper != null)
			_mHelper.dispose();

		_mHelper = null;
	}

	public void Deactivate() {

		_isActive = false;
	}

	public void Activate() {

		_isActive = true;
	}

	public String getExpireDate() {

		if (getIsNonGooglePaidUser())
			return NonGooglePaidSubscriptionUsers.getPaidSubscriptionUser().EndSubscriptionDate;

		if (subscriptionPurchase != null) {

			if (subscriptionPurchase.getSku().equals(AnualSubscriptionName)) {

				if (isTrialPeriod())
					return calculateExpireDate(30, 0, 0);
				else
					return calculateExpireDate(30, 0, getYearsToAdd(30));
			} 
			else if (subscriptionPurchase.getSku().equals(MonthlySubscriptionName)) {

				if (isTrialPeriod())
					return calculateExpireDate(30, 0, 0);
				else
					return calculateExpireDate(30, getMonthsToAdd(30), 0);
			} 
			else {

				if (isTrialPeriod())
					return calculateExpireDate(7, 0, 0);
				else
					return calculateExpireDate(7, getMonthsToAdd(7), 0);
			}
		} 
		else
			return (String) DateFormat.format(dateFormat, new Date());
	}

	private int getMonthsToAdd(int freedays) {

		Date purchaseDate = new Date(subscriptionPurchase.getPurchaseTime());

		Date purchaseDateIncludingFreeTrial = JavaDateAddSubstract.addDays(purchaseDate, freedays);

		for (int i = 0; i < 200; i++) {

			// Now, using the addMonths addition method, add a month, and see if
			// the date is between this and the next month
			if (new Date().after(JavaDateAddSubstract.addMonths(purchaseDateIncludingFreeTrial, i)) && new Date().before(JavaDateAddSubstract.addMonths(purchaseDateIncludingFreeTrial, i + 1))) {

				// It is! Count up which month number this is one less than the
				// current adder and add one.
				return i + 1;
			}
		}

		return 0;
	}

	private int getYearsToAdd(int freedays) {

		Date purchaseDate = new Date(subscriptionPurchase.getPurchaseTime());

		Date purchaseDateIncludingFreeTrial = JavaDateAddSubstract.addDays(purchaseDate, freedays);

		for (int i = 0; i < 200; i++) {

			// Now, using the addYears addition method, add a year, and see if
			// the date is between this and the next year
			if (new Date().after(JavaDateAddSubstract.addYears(purchaseDateIncludingFreeTrial, i)) && new Date().before(JavaDateAddSubstract.addYears(purchaseDateIncludingFreeTrial, i + 1))) {

				// It is! Count up which year number this is one less than the
				// current adder and add one.
				return i + 1;
			}
		}

		return 0;
	}

	// Calculates the expiry date by adding the passed in free trial days,
	// months and years to the purchase date.
	public String calculateExpireDate(int freeTrialDays, int extraMonths, int extraYears) {

		// Start with our purchase date
		Date purchaseDate = new Date(subscriptionPurchase.getPurchaseTime());

		// Calculate the additional days the user has, if this is a free trial.
		Date purchaseDateIncludingFreeTrial = JavaDateAddSubstract.addDays(purchaseDate, freeTrialDays);

		// Return the new date.
		Date expiryDate = JavaDateAddSubstract.addYears(JavaDateAddSubstract.addMonths(purchaseDateIncludingFreeTrial, extraMonths), extraYears);
		return (String) DateFormat.format(dateFormat, expiryDate);
	}

	public boolean handleActivityResult(int responseCode, Intent data) {

		return _mHelper.handleActivityResult(RequestCode, responseCode, data);
	}

	public boolean isTrialPeriod() {

		if (subscriptionPurchase != null) {

			if (subscriptionPurchase.getSku().equals(AnualSubscriptionName))
				return (new Date().before(JavaDateAddSubstract.addDays(new Date(subscriptionPurchase.getPurchaseTime()), 30)));
			else if (subscriptionPurchase.getSku().equals(MonthlySubscriptionName))
				return (new Date().before(JavaDateAddSubstract.addDays(new Date(subscriptionPurchase.getPurchaseTime()), 30)));
			else
				// Purchase Time - is in milliseconds - it is taking this and
				// plugging it into the date and seeing if that date is before
				// the trial day (eg 7 December plus 7 days)..Is that date -
				// before then 14 December is it or have we exceeded the trial
				// period!
				return (new Date().before(JavaDateAddSubstract.addDays(new Date(subscriptionPurchase.getPurchaseTime()), 7)));
		} 
		else 
			return false;
	}

	public String getPurchaseDate() {

		if (getIsNonGooglePaidUser())
			return NonGooglePaidSubscriptionUsers.getPaidSubscriptionUser().PurchaseSubscriptionDate;

		if (subscriptionPurchase != null)
			return (String) DateFormat.format(dateFormat, new Date(subscriptionPurchase.getPurchaseTime()));
		else
			return (String) DateFormat.format(dateFormat, new Date());
	}
}
