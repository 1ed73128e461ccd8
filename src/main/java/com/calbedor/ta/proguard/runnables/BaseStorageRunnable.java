/*
 * Template for tasks that save one event record: a subclass supplies the map, then run merges in
 * global variable and immutable fields, converts se_su, stores the map and tells the uploader,
 * with startup and suspend events asking for an immediate upload. Any exception along the way is
 * logged and that record is not stored.
 */
package com.calbedor.ta.proguard.runnables;

import com.calbedor.ta.proguard.GlobalFactory;
import com.calbedor.ta.proguard.GlobalImmutable;
import com.calbedor.ta.proguard.GlobalVariable;
import com.calbedor.ta.proguard.IDataStorage;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

import java.util.Map;

public abstract class BaseStorageRunnable implements Runnable {
    private GlobalVariable mGlobalVariable;

    public BaseStorageRunnable(GlobalVariable globalVariable) {
        mGlobalVariable = globalVariable;
    }

    @Override
    public void run() {
        try {
            Map<String, Object> data = data(mGlobalVariable);
            // A null map from the subclass means nothing is stored or counted.
            if (data == null) {
                return;
            }
            GlobalVariable.put(mGlobalVariable, data);
            GlobalImmutable.put(data);
            //兼容前台识别字段类型
            compatServerFieldValue(data);
            IDataStorage dataStorage = GlobalFactory.getDataStorage();
            long id = dataStorage.storage(data);
            // The storage id is passed on; whether to upload now depends only on the record's
            // e_key.
            GlobalFactory.getDataUpload().notifyDataInserted(id, checkUploadInstant(data));
        } catch (Exception e) {
            Logger.e("ta data save error.", e);
        }
    }

    /**
     * 判断是否需要立即上传（启动和挂起事件立即上传）
     */
    private boolean checkUploadInstant(Map<String, Object> data) {
        if (data == null) {
            return false;
        }
        String key = Utils.getSafeString(data, "e_key");
        // Only e_key values bas_startup and bas_suspend request an instant upload.
        return "bas_startup".equals(key)
                || "bas_suspend".equals(key);
    }

    /**
     * 将布尔类型的se_su字段转换为服务器可识别的整数值（true为0，false为1）
     *
     * @param data 数据
     */
    private void compatServerFieldValue(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        Object se_su = data.get("se_su");
        // Non-Boolean values, including one already converted to an integer, are left untouched,
        // so running this twice changes nothing.
        if (se_su != null && se_su instanceof Boolean) {
            data.put("se_su", ((Boolean) se_su) ? 0 : 1);
        }
    }

    /**
     * 取得需要存储的数据
     *
     * @param globalVariable 全局变量
     * @return 需要存储的数据
     * @throws Exception 生成数据异常
     */
    protected abstract Map<String, Object> data(GlobalVariable globalVariable) throws Exception;
}
