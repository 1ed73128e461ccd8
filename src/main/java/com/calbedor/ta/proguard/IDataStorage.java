/*
 * Storage contract for serialised records, each identified by a numeric id, which are read in
 * batches and removed by id.
 */
package com.calbedor.ta.proguard;

import java.util.Map;

public interface IDataStorage {

    class Data {

        long id;

        String data;

        /**
         * Package-private, so only code in this package can create entries.
         */
        Data(long id, String data) {
            this.id = id;
            this.data = data;
        }

        public String data() {
            return data;
        }

        public long id() {
            return id;
        }
    }

    boolean isEmpty();

    Data[] getData(int batchSize) throws Exception;

    long storage(Map<String, Object> data) throws Exception;


    int remove(long[] ids) throws Exception;
}
