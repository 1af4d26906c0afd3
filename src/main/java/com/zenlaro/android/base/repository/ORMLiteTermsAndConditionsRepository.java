/*
 * Stores terms-and-conditions text in an ORMLite table with one row per language and serves the
 * row that matches the device language. Seeding reads eight language sets from raw resources
 * through getRawModel and readRawTextFile, then passes each one to saveTermsAndConditions. That
 * method deletes the old row for the language, writes the terms-of-use HTML to a file and stores
 * the file URL in its place. onCreate builds and seeds the table, and onUpgrade chooses between a
 * rebuild, a column migration or a reseed based on the old schema version.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.dagger.qualifiers.ForOrmLiteDatabase;
import com.zenlaro.android.base.model.TermsAndConditionsModel;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ORMLiteTermsAndConditionsRepository extends OrmLiteRepository implements TermsAndConditionsRepository
{
    private static final String TAG = ORMLiteTermsAndConditionsRepository.class.getName();

    /**
     * Casts the injected helper to ZapperDatabaseHelperV2, so any other RepositoryHelper
     * implementation fails here with ClassCastException.
     */
    public ORMLiteTermsAndConditionsRepository(@ForApplication Context context, @ForOrmLiteDatabase RepositoryHelper repositoryHelper)
    {
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    /**
     * Matches the Language column against Locale.getDefault().getLanguage(). With a German locale,
     * "de" returns the German row, while a language with no row, such as "it", falls back to the
     * first "en" row. Returns null when the table does not exist yet, so callers must handle null.
     */
    @Override
    public TermsAndConditionsModel getTermsAndConditions()
    {
        RuntimeExceptionDao<TermsAndConditionsModel, String> termsAndConditionsDao = repositoryHelper.getRuntimeExceptionDao(TermsAndConditionsModel.class);
        List<TermsAndConditionsModel> termsAndConditionsList;

        if (termsAndConditionsDao.isTableExists())
        {
            String language = Locale.getDefault().getLanguage();

            termsAndConditionsList = termsAndConditionsDao.queryForEq("Language", language);

            if (termsAndConditionsList.size() > 0)
            {
                return termsAndConditionsList.get(0);
            }
            else
            {
                return termsAndConditionsDao.queryForEq("Language", "en").get(0);
            }
        }
        else
        {
            return null;
        }

    }

    /**
     * Keeps one row per language by deleting existing rows for the model's Language before storing
     * the new one, so repeated seeding adds no duplicates. Only TermsUse moves to a file. If the
     * file write throws, the error is logged and the model is stored with TermsUse still holding
     * the raw HTML.
     */
    @Override
    public void saveTermsAndConditions(TermsAndConditionsModel termsAndConditionsModel)
    {
        List<TermsAndConditionsModel> termsAndConditionsList;
        RuntimeExceptionDao<TermsAndConditionsModel, String> termsAndConditionsDao = repositoryHelper.getRuntimeExceptionDao(TermsAndConditionsModel.class);

        //always remove the existing records to have one row per language because of filtering by locale
        termsAndConditionsList = termsAndConditionsDao.queryForEq("Language", termsAndConditionsModel.Language);
        if (termsAndConditionsList.size() > 0)
        {
            termsAndConditionsDao.delete(termsAndConditionsList);
        }


        //We need to save the terms and conditions as a html file and then save their path
        try
        {
            termsAndConditionsModel = saveHTMLToFile(termsAndConditionsModel);
        }
        catch (IOException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // createOrUpdate inserts or replaces by the model's String id, and by this point the rows
        // with the same language are already gone.
        termsAndConditionsDao.createOrUpdate(termsAndConditionsModel);
    }

    /**
     * Empties the table row by row; version15Upgrade calls it after adding columns, because rows
     * that existed before hold NULL in Language.
     */
    private void deleteAllRecords()
    {
        List<TermsAndConditionsModel> termsAndConditionsList;
        RuntimeExceptionDao<TermsAndConditionsModel, String> termsAndConditionsDao = repositoryHelper.getRuntimeExceptionDao(TermsAndConditionsModel.class);
        termsAndConditionsList = termsAndConditionsDao.queryForAll();
        if (termsAndConditionsList.size() > 0)
        {
            termsAndConditionsDao.delete(termsAndConditionsList);
        }
    }

    private TermsAndConditionsModel saveHTMLToFile(TermsAndConditionsModel termsAndConditionsModel) throws IOException
    {

        String path = context.getFilesDir().getAbsolutePath() + File.separator + termsAndConditionsModel.Language + ".html";
        File htmlFile = new File(path);
        OutputStream outputStream = new FileOutputStream(htmlFile);
        byte[] byteArray = new byte[1024];
        InputStream inputHtml = new ByteArrayInputStream(termsAndConditionsModel.TermsUse.getBytes(Charset.forName("UTF-8")));
        int i;

        while ((i = inputHtml.read(byteArray)) != -1)
        {
            outputStream.write(byteArray, 0, i);
        }
        outputStream.flush();
        outputStream.close();
        inputHtml.close();

        termsAndConditionsModel.TermsUse = "file://" + path;

        return termsAndConditionsModel;
    }

    /**
     * Creates the table and then seeds every language; a SQLException from createTable is logged,
     * and seeding is skipped.
     */
    @Override
    public void onCreate()
    {
        try
        {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), TermsAndConditionsModel.class);
            seedTermsAndConditions();
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion)
    {
        // Old versions 0–12 rebuild via onCreate. Versions 13–15 add columns, clear the rows and
        // then fall through into reseeding. Versions 16–19 only reseed, which replaces each seeded
        // language's row because saveTermsAndConditions deletes it first. Any other version does
        // nothing.
        switch (oldVersion)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                onCreate();
                break;
            case 13:
            case 14:
            case 15:
                version15Upgrade();
            case 16:
            case 17:
            case 18:
            case 19:
                //added seeded values after every upgrade even if they are already available in the table
                seedTermsAndConditions();
            default:
                break;
        }
    }

    private void version15Upgrade()
    {
        RuntimeExceptionDao<TermsAndConditionsModel, String> termsAndConditionsDao = repositoryHelper.getRuntimeExceptionDao(TermsAndConditionsModel.class);
        // Both columns are added as TEXT, and the rows that already exist get NULL in them, which
        // is why every row is removed and rebuilt by the reseed that follows in onUpgrade.
        termsAndConditionsDao.executeRaw("ALTER TABLE `termsandconditionsmodel` ADD COLUMN LastSyncDate TEXT;");
        termsAndConditionsDao.executeRaw("ALTER TABLE `termsandconditionsmodel` ADD COLUMN Language TEXT;");

        //we need to delete all records because of the new column
        deleteAllRecords();
    }

    private void seedTermsAndConditions()
    {
        List<TermsAndConditionsModel> seededModels = getSeededRawTermsAndConditions();

        for (TermsAndConditionsModel model : seededModels)
        {
            saveTermsAndConditions(model);
        }

    }

    /**
     * Builds one model per language code in a fixed order, passing the privacy policy, terms and
     * conditions, and terms of use resources in that parameter order; the "gb" set is stored under
     * the code "gb".
     */
    private List<TermsAndConditionsModel> getSeededRawTermsAndConditions()
    {
        List<TermsAndConditionsModel> rawTermsAndConditionList = new ArrayList<>();

        //English language
        rawTermsAndConditionList.add(getRawModel("en", R.raw.tnc_privacy_policy, R.raw.tnc_terms_conditions, R.raw.tnc_terms_of_use));

        //German language
        rawTermsAndConditionList.add(getRawModel("de", R.raw.tnc_privacy_policy_for_de, R.raw.tnc_terms_conditions_for_de, R.raw.tnc_terms_of_use_for_de));

        rawTermsAndConditionList.add(getRawModel("ca", R.raw.tnc_privacy_policy_for_ca, R.raw.tnc_terms_conditions_for_ca, R.raw.tnc_terms_of_use_for_ca));

        //spanish
        rawTermsAndConditionList.add(getRawModel("es", R.raw.tnc_privacy_policy_for_es, R.raw.tnc_terms_conditions_for_es, R.raw.tnc_terms_of_use_for_es));

        //French language
        rawTermsAndConditionList.add(getRawModel("fr", R.raw.tnc_privacy_policy_for_fr, R.raw.tnc_terms_conditions_for_fr, R.raw.tnc_terms_of_use_for_fr));

        //English language - uk
        rawTermsAndConditionList.add(getRawModel("gb", R.raw.tnc_privacy_policy_for_gb, R.raw.tnc_terms_conditions_for_gb, R.raw.tnc_terms_of_use_for_gb));

        //NL language
        rawTermsAndConditionList.add(getRawModel("nl", R.raw.tnc_privacy_policy_for_nl, R.raw.tnc_terms_conditions_for_nl, R.raw.tnc_terms_of_use_for_nl));

        //swedish language
        rawTermsAndConditionList.add(getRawModel("sv", R.raw.tnc_privacy_policy_for_sv, R.raw.tnc_terms_conditions_for_sv, R.raw.tnc_terms_of_use_for_sv));

        return rawTermsAndConditionList;
    }

    /**
     * Both dates are parsed from the same seed string using the long server format. If parsing
     * throws, the text fields and Language stay unset, and the partly filled model is still
     * returned.
     */
    private TermsAndConditionsModel getRawModel(String language, int privacyPolicy, int termsAndCondition, int termsOfUse)
    {
        TermsAndConditionsModel newModel = new TermsAndConditionsModel();

        try
        {
            newModel.LastModified = new SimpleDateFormat(context.getString(R.string.long_server_date_formatV2)).parse(context.getString(R.string.tnc_seed_date));
            newModel.LastSyncDate = new SimpleDateFormat(context.getString(R.string.long_server_date_formatV2)).parse(context.getString(R.string.tnc_seed_date));

            newModel.Privacy = readRawTextFile(context, privacyPolicy);
            newModel.TermsConditions = readRawTextFile(context, termsAndCondition);
            newModel.TermsUse = readRawTextFile(context, termsOfUse);

            newModel.Language = language;
        }
        catch (ParseException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return newModel;
    }

    /**
     * read file
     */
    public String readRawTextFile(Context ctx, int resId)
    {
        // Copies the resource one byte at a time and decodes it with
        // ByteArrayOutputStream.toString(), which uses the platform default charset; an
        // IOException while reading returns null instead of partial text.
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try
        {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e)
        {
            return null;
        }
        return byteArrayOutputStream.toString();
    }

}
