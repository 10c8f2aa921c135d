/*
 * Shows one pager page: it inflates fragment_pager_one and makes its tiaoguo text view start
 * MainActivity when tapped.
 */
package com.weltevex.shanwei.fragment.ydpager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.MainActivity;

public class FragmentPageone extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_one, container, false);
        TextView tiao = (TextView) view.findViewById(R.id.tiaoguo);
        tiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent starts from the hosting activity, which is not finished here, so it
                // stays beneath MainActivity on the back stack.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
}
