package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.database.entity.IabInfo;

import java.util.List;

/** DAO of the iab_info table: the purchases the billing client reported. */
public interface IabInfoDao {
    long insert(IabInfo iabInfo);

    int deleteBySku(String skuId);

    void deleteAll();

    LiveData<List<IabInfo>> observeAll();

    List<IabInfo> getAll();
}
