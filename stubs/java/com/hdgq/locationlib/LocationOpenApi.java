/*
 * Stand-in for the provincial platform's location SDK (its server can't be had). It keeps what it is
 * told: that it was initialised, whether auth succeeded, and the shipping notes started (each with the
 * send interval, 5 minutes); every call answers through its listener, at once, from that state.
 * Failure codes: "-1" not initialised, "-2" credentials missing, "-3" not authorised, "-4" no shipping
 * note, "-5" note already started, "-6" note not started.
 */
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {

    static final long INTERVAL = 300000L;
    private static Application application;
    private static boolean authorised;
    private static final Map<String, ShippingNoteInfo> started = new LinkedHashMap<>();

    /** A new application is a new process: nothing is authorised or started in it yet. */
    public static synchronized void init(Application app) {
        if (application != app) {
            authorised = false;
            started.clear();
        }
        application = app;
    }

    /** On success the listener gets the notes already started. */
    public static synchronized void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                                         String environment, OnResultListener listener) {
        if (application == null) {
            listener.onFailure("-1", "not initialised");
        } else if (isEmpty(appId) || isEmpty(appSecurity) || isEmpty(enterpriseSenderCode)) {
            authorised = false;
            listener.onFailure("-2", "appId, appSecurity and enterpriseSenderCode are required");
        } else {
            authorised = true;
            listener.onSuccess(new ArrayList<>(started.values()));
        }
    }

    public static synchronized void start(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] notes, OnResultListener listener) {
        String[] error = check(notes, false);
        if (error != null) {
            listener.onFailure(error[0], error[1]);
            return;
        }
        for (ShippingNoteInfo note : notes) {
            note.setInterval(INTERVAL);
            started.put(key(note), note);
        }
        listener.onSuccess(Arrays.asList(notes));
    }

    public static synchronized void stop(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] notes, OnResultListener listener) {
        String[] error = check(notes, true);
        if (error != null) {
            listener.onFailure(error[0], error[1]);
            return;
        }
        List<ShippingNoteInfo> stopped = new ArrayList<>();
        for (ShippingNoteInfo note : notes) stopped.add(started.remove(key(note)));
        listener.onSuccess(stopped);
    }

    /** Reports the position of notes that were started. */
    public static synchronized void send(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] notes, OnSendResultListener listener) {
        String[] error = check(notes, true);
        if (error != null) {
            listener.onFailure(error[0], error[1], notes == null ? new ArrayList<>() : Arrays.asList(notes));
            return;
        }
        List<ShippingNoteInfo> sent = new ArrayList<>();
        for (ShippingNoteInfo note : notes) sent.add(started.get(key(note)));
        listener.onSuccess(sent);
    }

    /** {code, message} when the notes can't be started (mustBeStarted false) or stopped or sent (true), else null. */
    private static String[] check(ShippingNoteInfo[] notes, boolean mustBeStarted) {
        if (!authorised) return new String[]{"-3", "not authorised"};
        if (notes == null || notes.length == 0) return new String[]{"-4", "no shipping note"};
        for (ShippingNoteInfo note : notes) {
            if (started.containsKey(key(note)) != mustBeStarted) {
                return mustBeStarted ? new String[]{"-6", "not started: " + key(note)} : new String[]{"-5", "already started: " + key(note)};
            }
        }
        return null;
    }

    private static String key(ShippingNoteInfo note) {
        return note.getShippingNoteNumber() + "/" + note.getSerialNumber();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
