/*
 * Shows face-recognition guidance before a pension qualification check and lets the user continue
 * only after a countdown. initContent registers the screen with the application, inflates the
 * layout and calls initView, which fills the tip text, wires the next button and starts the timer.
 * Timer ticks are posted to the UI thread, where the shared count is decremented and the button is
 * updated. The next button opens SurvivalCertificationActivity with extras copied from the
 * incoming intent, and onDestroy stops the timer.
 */
package com.weltevex.shanwei.activity.dyzgrz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class WxtsActivity extends BaseActivity{
	private int time = 10;
	private Timer timer = new Timer();
	TextView tipText,nextButton;
	@Override
	protected void initContent(Bundle savedInstanceState) {
		ShanWeiApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ydjyba_xz);
		initView();
	}
	public void initView() {
		setTitle("养老待遇领取资格认证");
		showBackButton();
		tipText = (TextView) findViewById(R.id.tv_wxts);
		tipText.setText("您好，在开始资格认证前，请先阅读以下内容：\n\n"
				+"一、识别时，请使用白色或红色等纯颜色作为背景，请您保证身体以及脸部和摄像设备的合适距离，最佳推荐距离为40-60cm 左右，即一臂左右的距离为最佳识别距离。\n\n"
				+"二、识别时，请您采用端正直立的站姿或坐姿，手与身体约成75度至90度，使摄像设备正面平行对准脸部。\n\n"
				+"三、识别时，请您保持平静表情正视识别设备1-5 秒左右，低头、抬头、头部左、右偏斜角度不要大于10度。\n\n"
				+"四、识别时，请您不要戴墨镜，请您注意不要让帽沿、眼镜、头发遮住眼睛。如果有以上物品遮住眼睛，请摘帽，抬高眼镜，捋开遮住眼睛的头发。\n\n"
				+"五、识别时如果 5 秒左右仍未识别出来，请调整识别位置，检查是否存在上述情况，如果有，请按照注意事项调整姿态。\n\n"
				+"六、识别较慢时，除调整识别位置、检查姿态以外，可以先将脸部离开识别区域1-2 秒，然后再进入识别区域，有助于识别。\n\n\n"
				);
		nextButton = (TextView) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);

		// The delay argument is in milliseconds, so the first tick comes 10 ms after start and the
		// rest follow once a second; starting from 10, the label reads 9S on the first tick and
		// the button unlocks on the tenth.
		timer.schedule(countDownTask, time, 1000);
	}
	// Counts down once per second; the next button is enabled when the count reaches zero
	TimerTask countDownTask = new TimerTask() {
		@Override
		public void run() {
			// TimerTask runs on the timer's own thread, so the count and the views are touched
			// only inside this UI-thread runnable.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					time= time-1;
					nextButton.setText("我已阅读，下一步("+String.valueOf(time)+"S)");
					nextButton.setEnabled(false);
					if(time<=0){
						nextButton.setBackgroundResource(R.drawable.recycler_but_bg);
						nextButton.setEnabled(true);
						nextButton.setText("我已阅读，下一步");
					}
				}
			});
		}
	};
	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.btn_next:
				Intent intent = new Intent();
				intent.setClass(this, SurvivalCertificationActivity.class);
				intent.putExtra(Constants.enterShuaLianAction,0);
				intent.putExtra("four", getIntent().getBooleanExtra("four",false));
				intent.putExtra("body", getIntent().getSerializableExtra("body"));
				// A missing rzlx extra reads as 10 and takes the else branch, so anything other
				// than 1 forwards tr_name and tr_sbkh and sends rzlx 2.
				if (getIntent().getIntExtra("rzlx",10) ==1){
					intent.putExtra("rzlx", 1);
				}else{
					intent.putExtra("tr_name", getIntent().getStringExtra("tr_name"));
					intent.putExtra("tr_sbkh", getIntent().getStringExtra("tr_sbkh"));
					intent.putExtra("rzlx", 2);
				}

				startActivity(intent);
				break;
		}
	}
	@Override
	protected void onDestroy() {
		// Cancelling here stops further ticks from posting view updates after the screen is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}
}
