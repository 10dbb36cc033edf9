package viewmodel;

import achievement.model.AchievementEnvelope;
import achievement.model.AchievementRecord;
import achievement.model.MissionDetail;
import achievement.model.MissionSummary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvovo.wmadebugtoolkit.db.HttpTransactionDebugToolDB;
import com.ixvovo.wmadebugtoolkit.model.local.WMAHttpTransactionOverviewEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads recorded HTTP transactions for the debug screens. Database work runs on a background
 * thread and results are posted to LiveData. A transaction is handed to the screens as an
 * AchievementEnvelope: the detail part holds the request, the info part the response.
 */
public class CouponViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<List<AchievementRecord>> items = new MutableLiveData<>();
    private final MutableLiveData<AchievementEnvelope> envelope = new MutableLiveData<>();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private boolean itemsRequested;
    private int entityId;
    private WMAHttpTransactionOverviewEntity entity;
    private int selectedTab;

    public CouponViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * The list is read once, the first time it is asked for.
     */
    public LiveData<List<AchievementRecord>> getItems() {
        if (!itemsRequested) {
            itemsRequested = true;
            loadItems();
        }
        return items;
    }

    public LiveData<AchievementEnvelope> getEnvelope() {
        return envelope;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    private void loadItems() {
        loading.setValue(true);
        executor.execute(() -> {
            List<WMAHttpTransactionOverviewEntity> entities =
                    HttpTransactionDebugToolDB.getInstance(getApplication()).getHttpTransactionDao().getAll();
            List<AchievementRecord> records = new ArrayList<>();
            for (WMAHttpTransactionOverviewEntity item : entities) {
                records.add(new AchievementRecord(getApplication(), toEnvelope(item)));
            }
            items.postValue(records);
            loading.postValue(false);
        });
    }

    /**
     * A missing id posts null, which the screens ignore.
     */
    public void loadEntity(int id) {
        this.entityId = id;
        executor.execute(() -> {
            WMAHttpTransactionOverviewEntity item =
                    HttpTransactionDebugToolDB.getInstance(getApplication()).getHttpTransactionDao().getById(id);
            this.entity = item;
            envelope.postValue(item == null ? null : toEnvelope(item));
        });
    }

    /**
     * which is the picked delete option: 0 deletes the loaded transaction, 1 deletes all of them.
     * The screen is closed once the rows are gone.
     */
    public void deleteEntity(Context context, int which) {
        final int id = entityId;
        executor.execute(() -> {
            if (which == 0) {
                HttpTransactionDebugToolDB.getInstance(getApplication()).getHttpTransactionDao().deleteById(id);
            } else {
                HttpTransactionDebugToolDB.getInstance(getApplication()).getHttpTransactionDao().deleteAll();
            }
            if (context instanceof Activity) {
                new Handler(Looper.getMainLooper()).post(((Activity) context)::finish);
            }
        });
    }

    /**
     * Shares the loaded transaction as plain text. Does nothing before it is loaded.
     */
    public void shareEntity(Context context) {
        WMAHttpTransactionOverviewEntity item = entity;
        if (item == null) return;
        StringBuilder text = new StringBuilder();
        text.append("URL: ").append(item.getUrl()).append("\n");
        text.append("Method: ").append(item.getMethod()).append("\n");
        text.append("Response code: ").append(item.getResponseCode()).append("\n");
        text.append("Duration: ").append(item.getDuration()).append(" ms\n");
        text.append("Error: ").append(item.getError()).append("\n\n");
        text.append("Request headers: ").append(item.getRequestHeaders()).append("\n");
        text.append("Request body: ").append(item.getRequestBody()).append("\n\n");
        text.append("Response headers: ").append(item.getResponseHeaders()).append("\n");
        text.append("Response body: ").append(item.getResponseBody()).append("\n");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Request: missionId url, title method, description path, iconUrl host, status content type,
     * startDate body, itemsJson headers. Response: missionCode code, iconUrl error, label body,
     * itemsJson headers, startMillis request time, endMillis duration. The rank is the row id.
     */
    private static AchievementEnvelope toEnvelope(WMAHttpTransactionOverviewEntity item) {
        MissionDetail request = new MissionDetail();
        request.setMissionId(item.getUrl());
        request.setTitle(item.getMethod());
        request.setDescription(item.getPath());
        request.setIconUrl(item.getHost());
        request.setStatus(item.getContentType());
        request.setStartDate(item.getRequestBody());
        request.setItemsJson(item.getRequestHeaders());

        MissionSummary response = new MissionSummary();
        response.setMissionCode(item.getResponseCode());
        response.setIconUrl(item.getError());
        response.setLabel(item.getResponseBody());
        response.setItemsJson(item.getResponseHeaders());
        response.setStartMillis(item.getRequestTimeAt() == null ? 0 : item.getRequestTimeAt());
        response.setEndMillis(item.getDuration() == null ? 0 : item.getDuration());

        AchievementEnvelope result = new AchievementEnvelope(request, response);
        result.setRank(item.getId());
        return result;
    }
}
