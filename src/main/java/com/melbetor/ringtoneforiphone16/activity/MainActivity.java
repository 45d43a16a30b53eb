/*
 * Shows the main screen. It loads the layout and sends taps on the back image to onBackPressed. It
 * also fills a ViewPager2 with RingtonePagerAdapter pages, whose tabs TabLayoutMediator builds
 * through TabConfigurator.STRATEGY.
 */
package com.melbetor.ringtoneforiphone16.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melbetor.ringtoneforiphone16.R;

import adapter.RingtonePagerAdapter;
import tabs.TabConfigurator;

public class MainActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        RingtonePagerAdapter adapter = new RingtonePagerAdapter(this);
        // The adapter must be set before the mediator is attached, because
        // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no
        // adapter.
        viewPager.setAdapter(adapter);

        //configure the tablayout
        new TabLayoutMediator(tabLayout, viewPager, TabConfigurator.STRATEGY).attach();
    }


}
