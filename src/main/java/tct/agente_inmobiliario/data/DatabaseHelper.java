/*
 * Opens the app's SQLite file through ORMLite and creates the tables for the four model classes on
 * a fresh install. On an existing file, onUpgrade walks every version between the stored one and
 * DATABASE_VERSION and applies the SQL written for that step, in ascending order. onCreate is also
 * reused by one upgrade step to rebuild tables after dropping them.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.Trace;

import tct.agente_inmobiliario.common.LogHelper;
import tct.agente_inmobiliario.model.DismissedPhoneNumber;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.model.Property;

@EBean
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    public static final String DATABASE_NAME = "dbAgente.db";
    // any time you make changes to your database objects, you may have to increase the database version
    public static final int DATABASE_VERSION = 7516;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Trace(tag = "Trace - DatabaseHelper", level = Log.INFO)
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {

            Log.i(DatabaseHelper.class.getSimpleName() + " - Create", "onCreate");
            TableUtils.createTable(connectionSource, Property.class);
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, InterestedClient.class);
            TableUtils.createTable(connectionSource, DismissedPhoneNumber.class);

        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getSimpleName() + " - Create", "Can't create database", e);
            // Rethrown unchecked, so opening the database fails instead of continuing without the
            // tables.
            throw new RuntimeException(e);
        }
    }

    @Trace(tag = "Trace - DatabaseHelper", level = Log.INFO)
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Visits each version after oldVersion up to newVersion inclusive. For example, old 7513
        // and new 7516 run the 7514, 7515 and 7516 cases in that order. Numbers without a case,
        // such as 7508 or 7510 to 7513, change nothing.
        for (int migrationVersion = oldVersion + 1; migrationVersion <= newVersion; migrationVersion++) {
            try {
                Log.i(DatabaseHelper.class.getSimpleName() + " - Upgrade", String.format("running database upgrade to version: %d", newVersion));

                switch (migrationVersion) {
                    case 7502:
                        // The true argument makes the drop ignore errors such as a missing table.
                        // onCreate then recreates all four tables, not only these two.
                        TableUtils.dropTable(connectionSource, Property.class, true);
                        TableUtils.dropTable(connectionSource, Image.class, true);
                        onCreate(database, connectionSource);
                        break;

                    case 7503:
                        // Columns are added with raw ALTER TABLE; the name must match the column
                        // the Property model maps, or its DAO will not read it.
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN RequirementsComment VARCHAR;");
                        break;

                    case 7504:
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN WebUrl VARCHAR;");
                        break;

                    case 7505:
                        // Table and column names here must match those ORMLite uses for
                        // InterestedClient, since later reads and writes go through its DAO.
                        database.execSQL("CREATE TABLE `interestedclient` (`Bedrooms` VARCHAR , `ContactId` VARCHAR , `ContactName` VARCHAR , `ContactPhoneNumber` VARCHAR , `OperationType` VARCHAR , `PropertyType` VARCHAR , `IdInterestedClient` INTEGER PRIMARY KEY AUTOINCREMENT )");
                        break;

                    case 7506:
                        database.execSQL("CREATE TABLE `dismissedphonenumber` (`DismissedPhoneNumber` VARCHAR , `IdDismissedPhoneNumber` INTEGER PRIMARY KEY AUTOINCREMENT )");
                        break;

                    case 7507:
                        database.execSQL("ALTER TABLE `interestedclient` ADD COLUMN AditionalInformation VARCHAR;");
                        break;

                    case 7509:
                        database.execSQL("ALTER TABLE `interestedclient` ADD COLUMN CreatedOnDate VARCHAR;");
                        break;

                    case 7514:
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN FirstYear VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN SecondYear VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN Comission VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN WarrantyVerification VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN WarrantyDeposit VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN ContractSignature VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN OtherCostValue VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN OtherCostDescription VARCHAR;");
                        break;

                    case 7515:
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN UpgradePercentage VARCHAR;");
                        break;

                    case 7516:
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN Laundry INTEGER;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN Living VARCHAR;");
                        database.execSQL("ALTER TABLE `Property` ADD COLUMN Cable INTEGER;");
                        break;
                }
            } catch (Exception ex) {
                LogHelper.e(ex);
                // A duplicate-column error means the column already exists. The break then leaves
                // the for loop, so no later version in this run is applied. Any other failure is
                // rethrown and stops the upgrade.
                if (!ex.getMessage().contains("duplicate column name:")) {
                    throw new RuntimeException(ex);
                }
                else {
                    break;
                }
            }

        }
    }

    @Override
    public void close() {
        // Adds nothing to the inherited close.
        super.close();

    }
}
