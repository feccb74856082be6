/*
 * Shows the incoming-call wait screen with accept, voice-only accept and refuse buttons, and plays
 * a ring while the fragment is visible. It reports each button tap to the hosting activity through
 * CallInListener. onStart starts the sound and onStop stops it, so the ring's lifetime follows the
 * fragment's visible period.
 */
package com.hikvision.owner.function.callin;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.commonlib.util.SoundHelper;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.listener.CallInListener;
import com.hikvision.zhyjsdk.util.DebugLog;

public class WaitFragment extends Fragment implements View.OnClickListener {
    private CallInListener listener;
    private SoundHelper ringer;
    private Activity activity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
        // The host activity must implement CallInListener, or this cast throws ClassCastException.
        // A listener already set is kept.
        if (listener == null) {
            listener = (CallInListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait, container, false);
        View accept = view.findViewById(R.id.accpet_lin);
        View refuse = view.findViewById(R.id.refuse_lin);
        accept.setOnClickListener(this);
        refuse.setOnClickListener(this);
        View accept_only_voice = view.findViewById(R.id.accpet_lin_only_voice);
        accept_only_voice.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logInfo("WaitFragment resume");
        //play ring
        ringer = SoundHelper.getInstance(activity.getApplicationContext());
        ringer.playSound(5);
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.logInfo("WaitFragment onPause");
        // Stops the ring whenever the fragment leaves the screen, including when the call is
        // accepted or refused.
        ringer.stopSound();
    }

    @Override
    public void onClick(View v) {
        // Taps on any view ID not listed here are ignored.
        switch (v.getId()) {
            case R.id.accpet_lin:
                listener.onAccept();
                break;
            case R.id.refuse_lin:
                listener.onRefuse();
                break;
            case R.id.accpet_lin_only_voice:
                listener.onAcceptVoice();
                break;
        }
    }
}
