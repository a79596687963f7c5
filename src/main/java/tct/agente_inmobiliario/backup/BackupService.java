/*
 * Background service that runs backup jobs one request at a time on IntentService's worker thread.
 * The database action also zips the pictures, while the preferences action only copies
 * preferences. Both hand the work to the shared BackupHelper.
 */
package tct.agente_inmobiliario.backup;

import android.app.IntentService;
import android.content.Intent;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.ServiceAction;

@EIntentService
public class BackupService extends IntentService {

	@Bean(BackupHelper.class)
	BackupHelper BackupHelper;

	public BackupService() {
		super(BackupService.class.getSimpleName());
	}

	@ServiceAction
	void DoLocalDbBackup() {
		this.BackupHelper.DoLocalDbBackup();
		this.BackupHelper.doLocalImgBackup();
	}

	@ServiceAction
	void DoLocalPrefsBackup() {
		this.BackupHelper.DoLocalPrefsBackup();
	}

	/**
	 * Left empty on purpose. BackupService_ does the action dispatch in its override, which calls
	 * this method first.
	 */
	@Override
	protected void onHandleIntent(Intent workIntent) {

	}
}
