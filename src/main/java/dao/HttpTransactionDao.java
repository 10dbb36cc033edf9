package dao;

import com.ixvovo.wmadebugtoolkit.model.local.WMAHttpTransactionOverviewEntity;

import java.util.List;

/**
 * Reads and deletes recorded HTTP transactions. Newest first.
 */
public interface HttpTransactionDao {
    List<WMAHttpTransactionOverviewEntity> getAll();

    /**
     * Returns null when no row has this id.
     */
    WMAHttpTransactionOverviewEntity getById(int id);

    void deleteById(int id);

    void deleteAll();
}
