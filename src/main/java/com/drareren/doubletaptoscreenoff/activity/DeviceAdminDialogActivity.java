/*
 * Shows a two-button prompt about device admin. Cancel closes it, and Activate opens
 * LockScreenAssistActivity, which asks for admin rights and then locks the screen;
 * ScreenOffActivity opens this prompt below API 28 when admin is not active.
 */
package com.drareren.doubletaptoscreenoff.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drareren.doubletaptoscreenoff.databinding.ActivityDeviceAdminDialogBinding;

public final class DeviceAdminDialogActivity extends AppCompatActivity {

    private ActivityDeviceAdminDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceAdminDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        binding.btnActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
                // context; unlike Cancel, this does not finish the prompt.
                Intent intent = new Intent(getApplicationContext(), LockScreenAssistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
