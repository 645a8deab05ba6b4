/*
 * Collects the serving GSM cell and its neighbours from TelephonyManager into a list of
 * CellIDInfo, with the serving cell first, for the network location lookup. Only the GPRS and EDGE
 * network types yield a list. Every other type, CDMA and 1xRTT included, returns null. Neighbour
 * entries copy the serving cell's country and network codes and leave radioType unset.
 */
package com.go.photo.location;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断无线电类型并返回相应的CellIDInfo信息
 * 
 */
public class CellIDInfoManager {

    /**
     * 通过TelephonyManager获取小区的相应信息
     */
    @SuppressWarnings("unchecked")
    public ArrayList getCellIDInfo(Context context) {
        TelephonyManager tphone = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        PhoneStateListener mylistener = new PhoneStateListener();
        ArrayList cellIDInfos = new ArrayList();

        // 不监听任何电话状态
        tphone.listen(mylistener, PhoneStateListener.LISTEN_NONE);

        CellIDInfo cellIDInfo = new CellIDInfo();
        
        // 0-Unknown, 1-GPRS, 2-EDGE, 3-UMTS, 4-CDMA, 5-EVDO_0, 6-EVDO_A, 7-1xRTT,
        // 8-HSDPA, 9-HSUPA, 10-HSPA, 11-iDen
        int phoneType = tphone.getNetworkType();
        
        // GSM
        if (phoneType == TelephonyManager.NETWORK_TYPE_GPRS|| phoneType == TelephonyManager.NETWORK_TYPE_EDGE) {
            // On a GPRS or EDGE network the cell location is cast to GsmCellLocation, and a null
            // location ends the lookup with null.
            GsmCellLocation gsmCell = (GsmCellLocation) tphone.getCellLocation();

            if (gsmCell == null) {
                return null;
            } else {
                int lac = gsmCell.getLac();

                // The operator string starts with the three-digit country code and the rest is the
                // network code, so "46001" splits into "460" and "01"; a string shorter than three
                // characters makes substring throw.
                String mcc = tphone.getNetworkOperator().substring(0, 3);
                String mnc = tphone.getNetworkOperator().substring(3);
                cellIDInfo.cellId = gsmCell.getCid();
                cellIDInfo.mobileCountryCode = mcc;
                cellIDInfo.mobileNetworkCode = mnc;
                cellIDInfo.locationAreaCode = lac;
                cellIDInfo.radioType = "gsm";
                cellIDInfos.add(cellIDInfo);

                // 获得邻居小区的信息
                List<NeighboringCellInfo> infoLists = tphone.getNeighboringCellInfo();
                // newer systems answer null instead of a list
                int nSize = infoLists == null ? 0 : infoLists.size();
                // A null neighbour list counts as zero entries, so the result then holds the
                // serving cell alone.
                for (int i = 0; i < nSize; i++) {
                    CellIDInfo cell = new CellIDInfo();
                    cell.cellId = infoLists.get(i).getCid();
                    cell.mobileCountryCode = mcc;
                    cell.mobileNetworkCode = mnc;
                    cell.locationAreaCode = infoLists.get(i).getLac();
                    cellIDInfos.add(cell);
                }
            }
        }
        // CDMA
        else if (phoneType == TelephonyManager.NETWORK_TYPE_CDMA || phoneType == TelephonyManager.NETWORK_TYPE_1xRTT) {
            CdmaCellLocation cdmaCell = (CdmaCellLocation) tphone.getCellLocation();
            if (cdmaCell == null)
                return null;
                
            if ("460".equals(tphone.getSimOperator().substring(0, 3))) {
                return null;
            }
            return null;
        } else {
            return null;
        }

        // Index 0 is always the serving cell, which LocationUtil uses for the request header.
        return cellIDInfos;
    }

}
