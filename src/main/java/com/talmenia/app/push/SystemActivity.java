/*
 * Shows the text content of a push passed in as the "Jpush" extra, with a back view that finishes
 * the screen.
 */
package com.talmenia.app.push;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.JPush;

public class SystemActivity extends Activity {
	TextView sys_context;
	View sys_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eduol_system);
		sys_context = (TextView) findViewById(R.id.sys_context);
		sys_back = findViewById(R.id.sys_back);
		if (getIntent() != null) {
			JPush push = ((JPush) getIntent().getExtras().get("Jpush"));
			if (push != null) {
				// The empty-string prefix produces the text "null" when the push has no content.
				sys_context.setText("" + push.getContent());
			}

		}
		sys_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemActivity.this.finish();
			}
		});
	}
}
