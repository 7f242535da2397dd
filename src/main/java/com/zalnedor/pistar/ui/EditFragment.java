/*
 * Bottom panel for adjusting one image setting, chosen by the "type_edit" argument, through a
 * SeekBar and, for the scratch and overlay types, a horizontal picker list. It never edits the
 * image itself. Every change is sent as a broadcast for another component to apply: a value when a
 * drag ends, or a path and position when a list item is tapped. The starting value, path and
 * position are kept so the exit button can broadcast them again to undo the session, while the OK
 * button just pops the back stack. setupEdit maps each type to a seek range and a label format,
 * and the change listener repeats the same formats.
 */
package com.zalnedor.pistar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.adapter.OverlayAdapter;
import com.zalnedor.pistar.adapter.ScratchAdapter;
import com.zalnedor.pistar.common.Common;

public class EditFragment extends Fragment implements View.OnClickListener, ScratchAdapter.OnClickListener, OverlayAdapter.OnClickListener {
    private TextView tvProgress;
    private RecyclerView rcvScratch;
    private SeekBar seekBar;
    private ImageView imgExit, imgOk;
    private TextView tvNameEdit;
    /**
     * Current slider value in the raw seek range of the active type; the label shows it shifted or
     * scaled according to the type.
     */
    private int process = 0;
    private Intent intent;
    private Intent intentScratch;
    private Intent intentOverlay;
    private ScratchAdapter scratchAdapter;
    private OverlayAdapter overlayAdapter;
    /**
     * Value at opening, which the exit button broadcasts again if the slider moved.
     */
    private int processDefault = 0;
    private int type;
    /**
     * pathOld is the scratch or overlay path at opening and pathNew is the last one picked. They
     * differ only after an item tap, which is when exit sends pathOld back.
     */
    private String pathOld = "";
    private String pathNew = "";
    /**
     * Starting list index for scratch and overlay. Item taps never change it because their
     * parameters shadow this field, so exit restores this index.
     */
    private int position = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit, container, false);

        // getArguments() is dereferenced directly, so the fragment must be created with a bundle
        // that holds at least type_edit and process.
        this.type = getArguments().getInt("type_edit");
        this.process = getArguments().getInt("process");
        this.processDefault = this.process;

        // Only these two types read a path and a position; for all other types both paths stay
        // empty and position stays -1.
        if (this.type == Common.BLEND || this.type == Common.OVERLAY) {
            this.pathNew = getArguments().getString("scratch_path");
            this.pathOld = this.pathNew;
            this.position = getArguments().getInt("scratch_position");
        }

        // findViews must run first because setupEdit uses the views and adapters it creates.
        findViews(view);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        setupEdit();

        return view;
    }

    /**
     * Sets the seek range, label and title for the type. Centred types use 0..100 with 50 as zero,
     * so a stored 70 shows "20%"; saturation uses 0..200 with 100 as zero. A type with no case
     * here changes nothing.
     */
    private void setupEdit() {
        switch (this.type) {
            case Common.EXPOSURE: {
                seekBar.setMax(100);
                tvProgress.setText((this.process - 50) + "%");
                // setProgress is posted so it runs after the view is attached. Because the change
                // listener ignores changes not made by the user, these calls neither relabel nor
                // broadcast.
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Exposure");
            }
            break;
            case Common.BRIGHTNESS: {
                seekBar.setMax(100);
                tvProgress.setText((this.process - 50) + "%");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Brightness");
            }
            break;
            case Common.CONTRAST: {
                seekBar.setMax(100);
                tvProgress.setText((this.process - 50) + "%");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Contrast");
            }
            break;
            case Common.SATURATION: {
                seekBar.setMax(200);
                tvProgress.setText((this.process - 100) + "%");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Saturation");
            }
            break;
            case Common.SHARPEN: {
                seekBar.setMax(100);
                tvProgress.setText((this.process - 50) + "%");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Sharpen");
            }
            break;
            case Common.VIGNETTE: {
                seekBar.setMax(100);
                // Vignette, like highlight below, labels the raw value, and its posted block sets
                // the bar to 50 before setting the stored value.
                tvProgress.setText((this.process) + "%");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(50);
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Vignette");
            }
            break;
            case Common.BLEND: {
                // Scratch hides the label, shows the picker and marks the stored index as
                // selected. Scrolling is posted so it runs once the list can lay out.
                tvProgress.setVisibility(View.GONE);
                rcvScratch.setVisibility(View.VISIBLE);
                rcvScratch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rcvScratch.setAdapter(scratchAdapter);
                scratchAdapter.setSelected(this.position);
                rcvScratch.post(new Runnable() {
                    @Override
                    public void run() {
                        rcvScratch.scrollToPosition(position);
                    }
                });
                seekBar.setMax(100);
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });

                tvNameEdit.setText("Scratch");
            }
            break;

            case Common.OVERLAY: {
                // Overlay mirrors the scratch setup but uses its own adapter and pick handler.
                tvProgress.setVisibility(View.GONE);
                rcvScratch.setVisibility(View.VISIBLE);
                rcvScratch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rcvScratch.setAdapter(overlayAdapter);
                overlayAdapter.setSelected(position);
                rcvScratch.post(new Runnable() {
                    @Override
                    public void run() {
                        rcvScratch.scrollToPosition(position);
                    }
                });

                seekBar.setMax(100);
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });

                tvNameEdit.setText("Overlay");
            }
            break;
            case Common.TEMPERATURE: {
                // Temperature maps 0..80 to 2000K..10000K in 100K steps; for example, process 35
                // shows "5500K".
                seekBar.setMax(80);
                tvProgress.setText((this.process * 100) + 2000 + "K");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Temperature");
            }
            break;
            case Common.HIGHLIGHT: {
                seekBar.setMax(100);
                tvProgress.setText((this.process) + "%");
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(50);
                        seekBar.setProgress(process);
                    }
                });
                tvNameEdit.setText("Highlight");
            }
            break;
        }
    }

    private void findViews(View view) {
        this.tvProgress = view.findViewById(R.id.tvProgress);
        this.rcvScratch = view.findViewById(R.id.rcvScratch);
        this.seekBar = view.findViewById(R.id.seekBar);
        this.imgExit = view.findViewById(R.id.imgExit);
        this.tvNameEdit = view.findViewById(R.id.tvNameEdit);
        this.imgOk = view.findViewById(R.id.imgOk);
        // Both adapters report taps back to this fragment through onClickItemScatch and
        // onClickItemOverlay.
        this.scratchAdapter = new ScratchAdapter(getActivity(), this);
        this.overlayAdapter = new OverlayAdapter(getActivity(), this);
        this.imgExit.setOnClickListener(this);
        this.imgOk.setOnClickListener(this);
        // The three intents are built once and reused, and each send overwrites their extras.
        // Receivers must register these exact action strings.
        this.intent = new Intent("broardcast_send_process");
        this.intentScratch = new Intent("broadcast_send_scratch");
        this.intentOverlay = new Intent("broadcast_send_overlay");
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update process and the label, using the same formulas as setupEdit.
            // Scratch and overlay have no case here because their label is hidden.
            if (fromUser) {
                process = progress;
                switch (type) {
                    case Common.EXPOSURE: {
                        tvProgress.setText((process - 50) + "%");
                    }
                    break;
                    case Common.BRIGHTNESS: {
                        tvProgress.setText((process - 50) + "%");
                    }
                    break;
                    case Common.CONTRAST: {
                        tvProgress.setText((process - 50) + "%");
                    }
                    break;
                    case Common.SATURATION: {
                        tvProgress.setText((process - 100) + "%");
                    }
                    break;
                    case Common.SHARPEN: {
                        tvProgress.setText((process - 50) + "%");
                    }
                    break;
                    case Common.VIGNETTE: {
                        tvProgress.setText(process + "%");
                    }
                    break;
                    case Common.TEMPERATURE: {
                        tvProgress.setText((progress * 100) + 2000 + "K");
                    }
                    break;
                    case Common.HIGHLIGHT: {
                        tvProgress.setText(process + "%");
                    }
                    break;
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The value is broadcast once, when the finger lifts rather than at each step of the
            // drag. The type is sent with it so the receiver knows which setting to apply.
            intent.putExtra("send_process", process);
            intent.putExtra("type_edit", type);
            getActivity().sendBroadcast(intent);
        }
    };

    @Override
    public void onClick(View v) {
        // Exit undoes this session: it rebroadcasts the starting value if the slider moved and,
        // for scratch or overlay, sends the starting path and index if another item was picked.
        // Then it closes the panel.
        if (v == this.imgExit) {
            if (this.process != this.processDefault) {
                intent.putExtra("send_process", this.processDefault);
                intent.putExtra("type_edit", this.type);
                getActivity().sendBroadcast(intent);
            }

            if (this.type == Common.BLEND && !this.pathOld.equals(this.pathNew)) {
                intentScratch.putExtra("scratch_path", this.pathOld);
                intentScratch.putExtra("scratch_position", this.position);
                getActivity().sendBroadcast(intentScratch);
            }

            if (this.type == Common.OVERLAY && !this.pathOld.equals(this.pathNew)) {
                intentOverlay.putExtra("overlay_path", this.pathOld);
                intentOverlay.putExtra("overlay_position", this.position);
                getActivity().sendBroadcast(intentOverlay);
            }
            getFragmentManager().popBackStack();
        } else if (v == this.imgOk) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClickItemScatch(int position, String path) {
        this.pathNew = path;
        intentScratch.putExtra("scratch_path", path);
        intentScratch.putExtra("scratch_position", position);
        getActivity().sendBroadcast(intentScratch);
    }

    @Override
    public void onClickItemOverlay(int position, String path) {
        this.pathNew = path;
        intentOverlay.putExtra("overlay_path", path);
        intentOverlay.putExtra("overlay_position", position);
        getActivity().sendBroadcast(intentOverlay);
    }
}
