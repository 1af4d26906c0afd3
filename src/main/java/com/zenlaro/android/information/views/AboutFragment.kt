/*
 * Shows an about screen built with Compose inside an inflated layout that holds a ComposeView.
 * onCreateView inflates that layout and sets AboutView as its content. AboutView draws a logo and
 * the main text in a weighted top area, above a bottom button that navigates to the legal screen.
 * Each onResume logs, styles the system bars and action bar with the app version and a grey back
 * icon, and starts two coroutines on lifecycleScope that log once a second for five seconds. A
 * back press navigates with the slide_out_to_home id.
 */
package com.zenlaro.android.information.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.lifecycle.lifecycleScope
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.R
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.views.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AboutFragment : BaseFragment() {

	companion object {
		val tag: String = this::class.java.simpleName

		fun newInstance(): AboutFragment {
			return AboutFragment()
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// attachToRoot is false because the fragment host attaches the returned view itself.
		val view = inflater.inflate(R.layout.fragment_compose_view, container, false)
		// If the layout has no composeView, the safe calls skip setContent and the view is
		// returned with nothing composed.
		view?.findViewById<ComposeView>(R.id.composeView)?.setContent {
			AboutView()
		}
		return view
	}

	/**
	 * This is a preview for Android Studio
	 */
	@Preview
	@Composable
	fun Preview() {
		AboutView()
	}

	@Composable
	fun AboutView() {
		Column(
				modifier = Modifier
						.fillMaxSize()
						.background(colorResource(id = R.color.off_white)),
				verticalArrangement = Arrangement.SpaceBetween,
				horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// weight(1f, true) gives this box all height left after the button, which pushes the
			// button to the bottom of the outer column.
			Box(
					modifier = Modifier
							.fillMaxSize()
							.weight(1f, true), contentAlignment = Alignment.TopStart,
			) {
				Column(
						modifier = Modifier.fillMaxSize(),
						verticalArrangement = Arrangement.Top,
						horizontalAlignment = Alignment.CenterHorizontally
				) {

					// Fixed dp paddings place the logo and keep its width between 99dp side
					// margins; ContentScale.Fit scales the image to fit without cropping.
					Image(
							painter = painterResource(id = R.drawable.about_logo),
							contentDescription = "Zapper logo",
							modifier = Modifier.padding(start = 99.dp, top = 154.dp, end = 99.dp),
							contentScale = ContentScale.Fit
					)

					Text(
							text = stringResource(R.string.about_main_text),
							modifier = Modifier.padding(start = 64.dp, top = 72.dp, end = 64.dp),
							style = TextStyle(
									color = colorResource(id = R.color.dark_grey),
									textAlign = TextAlign.Center,
									fontSize = 14.sp,
									lineHeight = 20.sp
							)
					)
				}
			}

			// A 72dp button across the bottom, with the legal label, that opens the legal screen.
			TextButton(
					onClick = {
						navigate(R.id.legal)
					},
					modifier = Modifier
							.fillMaxWidth()
							.height(72.dp)
							.padding(bottom = 28.dp), content = {
					Text(text = stringResource(R.string.Zapper_legal_info))
			})
		}
	}

	@Composable
	fun GetBuildInformation() {
		Column(
				modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 56.dp)
						.background(colorResource(id = R.color.off_white)),
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.Top
		) {
			Text(
					text = "Build: 1000000140",
					modifier = Modifier.height(24.dp),
					style = TextStyle(
							color = colorResource(id = R.color.dark_grey),
							textAlign = TextAlign.Center,
							fontSize = 14.sp,
					)
			)
			Text(
					text = "Environment/Platform: PROD" + getString(
							R.string.android_services
					),
					modifier = Modifier.height(24.dp),
					style = TextStyle(
							color = colorResource(id = R.color.dark_grey),
							textAlign = TextAlign.Center,
							fontSize = 14.sp,
					)
			)
		}
	}

	override fun onResume() {
		super.onResume()
		ZapperLog.d(tag, "about view")
		setStatusAndNavigationBarLight(
				true,
				true,
				0
		)
		// The title is worked out again on every resume; see getVersion for the fallback.
		setActionBarTitleGrey(getVersion())
		setMenuIcon(MenuIconEnum.BACK_ICON_GREY)
		// The two launches run at the same time, so their log lines appear in pairs at about 1 to
		// 5 seconds. lifecycleScope cancels them when the fragment is destroyed. Each resume
		// starts a new pair, so resuming again within five seconds leaves the older pair still
		// logging.
		lifecycleScope.launch {
			coRoutineExample()
		}
		lifecycleScope.launch {
			coRoutineMiliExample()
		}
	}

	/**
	 * Builds "Zapper v" plus the package versionName, so a versionName of "2.3" gives "Zapper
	 * v2.3". It falls back to "Zapper" when the activity is null, when versionName is null, or
	 * when getPackageInfo throws; a thrown exception is logged first.
	 */
	private fun getVersion(): String {
		var result: String? = null
		try {
			val packageName = activity?.packageName
			if (packageName != null) {
				val versionName = activity?.packageManager?.getPackageInfo(packageName, 0)?.versionName
				if (versionName != null) {
					result = "Zapper v" + versionName
				}
			}
		} catch (e: Exception) {
			ZapperLog.e(tag, e.message, e)
		}
		return result ?: "Zapper"
	}

	/**
	 * delay suspends rather than blocking the main thread. The logs come about one second apart,
	 * about five seconds in all. If the scope is cancelled, the pending delay throws
	 * CancellationException and the remaining logs are skipped.
	 */
	suspend fun coRoutineExample() {
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "1 second")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "2 seconds")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "3 seconds")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "4 seconds")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "5 seconds")
	}
	/**
	 * Same timing as coRoutineExample; only the log text differs.
	 */
	suspend fun coRoutineMiliExample() {
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "1000 ms")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "2000 ms")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "3000 ms")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "4000 ms")
		delay(1000)
		ZapperLog.d(AboutFragment.tag, "5000 ms")
	}

	/**
	 * Empty overrides of the base class hooks, as this screen registers nothing.
	 */
	override fun register() {
	}

	override fun unregister() {
	}

	/**
	 * Returns true after navigating in every case.
	 */
	override fun onBackPressed(): Boolean {
		navigate(R.id.slide_out_to_home)
		return true
	}
}
