/*
 * Keeps a table of questions and a table of their exception rules in a local ORMLite database,
 * both filled from a bundled JSON seed file chosen by the device locale. Creation builds both
 * tables and seeds them. Upgrades run through a fall-through switch, so an older version also runs
 * every later step. Seeding reads the file into NewQuestion objects, then saves each question
 * followed by its exceptions, linking each exception to its question by the question id. Reads go
 * by primary key only.
 */
package com.zenlaro.android.base.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.model.QuestionExceptionModel;
import com.zenlaro.android.base.model.QuestionModel;
import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.remote.objects.NewQuestion;
import la.droid.lib.zapper.remote.objects.QuestionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORMLiteQuestionsRepository extends OrmLiteRepository implements QuestionsRepository {

    private static final String TAG = "ORMLiteQuestionsRepository";

    public ORMLiteQuestionsRepository(Context context, RepositoryHelper repositoryHelper) {
        // The cast fails with a ClassCastException unless the helper is a ZapperDatabaseHelperV2.
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    @Override
    public void onCreate() {

        try {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), QuestionModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), QuestionExceptionModel.class);
            // Seeding runs only after both tables exist, since each question's exceptions are
            // written to the second table.
            seedQuestionData();
        } catch (SQLException exception) {
            ZapperLog.e(TAG, exception.getMessage(), exception);
        }
    }

    @Override
    public void seedQuestionData() {
        List<NewQuestion> questionList = getSeededQuestions();
        for (NewQuestion question : questionList) {
            saveQuestion(new QuestionModel(question.getId(),
                    question.getText(),
                    question.isDoNotStore(),
                    question.isStoreEncrypted(),
                    question.getQuestionDataTypeId(),
                    question.getQuestionPickerListId()));

            // Each exception row carries the parent question's id, which is the only link between
            // the two tables in this code.
            for (QuestionException exception : question.getExceptions()) {
                saveQuestionException(new QuestionExceptionModel(question.getId(), exception.getCondition(), exception.getMessage()));
            }
        }
    }

    @Override
    public QuestionModel getQuestion(int questionId) {
        RuntimeExceptionDao<QuestionModel, Integer> questionModelDao = repositoryHelper.getRuntimeExceptionDao(QuestionModel.class);
        // Looks up by primary key and yields null when no question has that id.
        return questionModelDao.queryForId(questionId);
    }

    private List<NewQuestion> getSeededQuestions() {
        List<NewQuestion> questionList = new ArrayList<>();
        int rawJsonResource;
        try {
            Gson gson = new GsonBuilder().create();
            String questionJSON;
            // English in the United Kingdom reads the "gb" file.
            String seedLanguage = Locale.getDefault().getLanguage();
            if ("en".equals(seedLanguage) && "GB".equals(Locale.getDefault().getCountry())) {
                seedLanguage = "gb";
            }
            // For example, "de" reads the "de" file, while "en" outside GB, or any unlisted
            // language, reads the base file.
            switch (seedLanguage) {
                case "ca":
                    rawJsonResource = R.raw.questions_seed_data_ca;
                    break;
                case "de":
                    rawJsonResource = R.raw.questions_seed_data_de;
                    break;
                case "es":
                    rawJsonResource = R.raw.questions_seed_data_es;
                    break;
                case "fr":
                    rawJsonResource = R.raw.questions_seed_data_fr;
                    break;
                case "gb":
                    rawJsonResource = R.raw.questions_seed_data_gb;
                    break;
                case "nl":
                    rawJsonResource = R.raw.questions_seed_data_nl;
                    break;
                case "sv":
                    rawJsonResource = R.raw.questions_seed_data_sv;
                    break;
                default:
                    rawJsonResource = R.raw.questions_seed_data;
            }
            questionJSON = StringUtils.convertStreamToString(context.getResources().openRawResource(rawJsonResource), "UTF-8");
            JSONObject jsonObject = new JSONObject(questionJSON);

            // Unlike optJSONArray, getJSONArray throws when "Questions" is missing, so that case
            // ends in the catch below.
            JSONArray array = jsonObject.getJSONArray("Questions");

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                questionList.add(gson.fromJson(item.toString(), NewQuestion.class));
            }

        } catch (JSONException e) {
            ZapperLog.e(TAG, String.format("Questions - JSONException : %s", e.getMessage()), e);
        }
        // After a JSONException the list holds whatever entries were parsed before it; for an
        // unreadable file or a missing key, that means none, and seeding saves nothing.
        return questionList;
    }

    @SuppressLint("MissingBreakInSwitch")
    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // Traced through the fall-through: an old version of 20 runs performVersion22Upgrade and
        // then recreateTableAndSeedData twice, 23 to 27 recreate twice, 28 recreates once, and any
        // other version does nothing; newVersion is not consulted.
        switch (oldVersion) {
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                performVersion22Upgrade();
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                recreateTableAndSeedData();
            case 28:
                recreateTableAndSeedData();
        }
    }

    private void performVersion22Upgrade() {
        try {
            // Any SQLException stops the remaining steps, so seeding runs only if all three table
            // calls succeed.
            TableUtils.dropTable(repositoryHelper.getConnectionSource(), QuestionModel.class, true);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), QuestionModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), QuestionExceptionModel.class);
            seedQuestionData();
        } catch (SQLException exception) {
            ZapperLog.e(TAG, exception.getMessage(), exception);
        }
    }

    private void recreateTableAndSeedData() {
        try {
            // ignoreErrors is false, so a missing table makes the drop throw, and the catch then
            // skips every later step, including seeding.
            TableUtils.dropTable(repositoryHelper.getConnectionSource(), QuestionModel.class, false);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), QuestionModel.class);
            TableUtils.dropTable(repositoryHelper.getConnectionSource(), QuestionExceptionModel.class, false);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), QuestionExceptionModel.class);
            seedQuestionData();
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void saveQuestion(QuestionModel question) {
        RuntimeExceptionDao<QuestionModel, Integer> questionModelDao = repositoryHelper.getRuntimeExceptionDao(QuestionModel.class);
        // createOrUpdate keys on the model's id field, so reseeding over an existing row updates
        // it in place.
        questionModelDao.createOrUpdate(question);
    }

    @Override
    public void saveQuestionException(QuestionExceptionModel questionException) {
        RuntimeExceptionDao<QuestionExceptionModel, Integer> questionExceptionModelDao = repositoryHelper.getRuntimeExceptionDao(QuestionExceptionModel.class);
        questionExceptionModelDao.createOrUpdate(questionException);
    }

    @Override
    public void clearTable() {
        try {
            // Clears only the question rows; the exception rows stay in their own table.
            TableUtils.clearTable(repositoryHelper.getConnectionSource(), QuestionModel.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
