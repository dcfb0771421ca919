/*
 * Lists the downloaded sub-packages, lets the user tick entries and deletes their files from
 * storage. The presenter is asked for data on creation and again after every delete, and
 * initPackList and initPackSize put its results into the adapter and switch between the list and
 * an empty view. Ticking an item in the adapter reaches updateAkeyToDelete through dmInterface,
 * which recounts the selection, relabels the delete button and slides the bottom bar in or out.
 * The adapter's data is the only record of what is selected, and deleting reads it before the
 * refresh replaces it.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.adapter.DownloadManagerAdapter
import com.jalnoren.plugin.parentcenter.base.BaseFragment
import com.jalnoren.plugin.parentcenter.base.SonPackageBean
import com.jalnoren.plugin.parentcenter.f.DownloadManagerInterface
import com.jalnoren.plugin.parentcenter.g.ParentCenterHelper
import com.jalnoren.plugin.parentcenter.ui.presenter.DownloadManagerPresenter
import com.jalnoren.plugin.parentcenter.ui.view.DownloadManagerView
import com.jalnoren.utils.SdUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import kotlinx.android.synthetic.main.fragment_download_manager.*

/**
 * 描述：下载管理
 */
class DownloadManagerFragment : BaseFragment<DownloadManagerView, DownloadManagerPresenter>(), DownloadManagerView {
    var mAdapter: DownloadManagerAdapter? = null
    // Rebuilt from zero on every selection update rather than kept as a running count.
    var checkedNum: Int = 0
    var checkedSizeText: String = ""
    var valueAnimator: ValueAnimator? = null


    companion object{
        fun newInstance(): DownloadManagerFragment {
            return DownloadManagerFragment()
        }
    }

    override fun initPresenter(): DownloadManagerPresenter {
        return DownloadManagerPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_download_manager)
        initializationData()
        presenter.initSonPackageData()
    }

    override fun initViews() {
        val holderFrame = getHolderFrame()
        // The adapter starts with an empty list and gets dmInterface so it can report selection
        // changes; dmInterface is a property, so it is already set when this runs.
        mAdapter = DownloadManagerAdapter(holderFrame!!.context, ArrayList(), dmInterface)
        holderFrame.findViewById<RecyclerView>(R.id.recy_view).layoutManager = LinearLayoutManager(holderFrame.context)
        holderFrame.findViewById<RecyclerView>(R.id.recy_view).adapter = mAdapter
        holderFrame.findViewById<AutoRelativeLayout>(R.id.rel_delete).setOnClickListener {
            deleteSonPackageFile()
        }
    }

    override fun showNoDataView() {

    }

    override fun initPackSize(dataSize: String) {
        mAdapter?.setUsedSpace(dataSize)
        // Used space is shown as passed in, while free space is read fresh from the available
        // bytes on the SD card and formatted.
        mAdapter?.setFreeSpace(SdUtil.getFormatSize(SdUtil.getSDAvailableSizeByte().toDouble()))
    }

    override fun initPackList(list: List<SonPackageBean>) {
        val holderFrame = getHolderFrame()
        // An empty list hides both the list and the bottom delete bar and shows the no-data
        // layout; the adapter still receives the empty list.
        if (list.size == 0) {
            holderFrame!!.findViewById<RecyclerView>(R.id.recy_view).visibility = View.GONE
            holderFrame.findViewById<AutoRelativeLayout>(R.id.rel_bttom).visibility = View.GONE
            holderFrame.findViewById<AutoRelativeLayout>(R.id.rel_nodata).visibility = View.VISIBLE
        } else {
            holderFrame!!.findViewById<RecyclerView>(R.id.recy_view).visibility = View.VISIBLE
            holderFrame.findViewById<AutoRelativeLayout>(R.id.rel_bttom).visibility = View.VISIBLE
            holderFrame.findViewById<AutoRelativeLayout>(R.id.rel_nodata).visibility = View.GONE
        }
        mAdapter?.setData(list)
    }

    fun deleteSonPackageFile() {
        mAdapter?.let {
            val list = it.data
            if (list != null) {
                for (sonPackageBean in list) {
                    if (sonPackageBean.isChecked) {
                        if (!TextUtils.isEmpty(sonPackageBean.subpkgPath)) {
                            // One path field can hold several locations joined by "|", so "a|b"
                            // deletes folder a and then folder b; empty fields are skipped.
                            val split = sonPackageBean.subpkgPath.split("|")
                            for (i in split.indices) {
                                SdUtil.deleteFolderFile(split[i], true)
                            }
                        }
                        if (!TextUtils.isEmpty(sonPackageBean.subsoundPath)) {
                            val split = sonPackageBean.subsoundPath.split("|")
                            for (i in split.indices) {
                                SdUtil.deleteFolderFile(split[i], true)
                            }
                        }
                    }
                }
            }
        }
        // The bar is slid back to its resting place even when nothing was ticked, and then the
        // list is reloaded so deleted entries disappear.
        moveDeleteView(false)
        presenter.initSonPackageData()//刷新
    }

    var dmInterface: DownloadManagerInterface = object : DownloadManagerInterface {
        override fun updateAkeyToDelete() {
            if (mAdapter != null) {
                // 统计选中的数量和总大小
                checkedNum = 0
                var allSize = 0L
                // The whole list is walked each time. For example, two ticked items of 1024 and
                // 2048 give checkedNum 2 and allSize 3072 before formatting.
                for (sonPackageBean in mAdapter!!.data) {
                    if (sonPackageBean.isChecked) {
                        checkedNum++
                        allSize += sonPackageBean.packSize
                    }
                }
                //Long类型数据转String
                checkedSizeText = SdUtil.getFormatSize(allSize.toDouble())

                tv_delete.text = "一键清理(" + checkedNum + "个，" + checkedSizeText + ")"

                // The bar is shown only while at least one item is ticked.
                moveDeleteView(checkedNum != 0)
            }
        }
    }

    private fun moveDeleteView(show: Boolean) {
        val holderFrame = getHolderFrame()
        // Any earlier animation is reversed before a new one starts, and the new one starts from
        // the bar's current translationY, so it continues from wherever the bar is.
        valueAnimator?.reverse()
        // Showing moves the bar up by its own height, so a height of 120 gives -120. Hiding
        // returns it to 0, its position in the layout.
        val toY = if (show) -holderFrame!!.findViewById<AutoRelativeLayout>(R.id.rel_bttom).height.toFloat() else 0f
        valueAnimator = ValueAnimator.ofFloat(holderFrame!!.findViewById<AutoRelativeLayout>(R.id.rel_bttom).translationY, toY)
        valueAnimator!!.addUpdateListener { animation ->
            val translationY = animation.animatedValue as Float
            holderFrame!!.findViewById<AutoRelativeLayout>(R.id.rel_bttom).translationY = translationY
        }
        // Each slide lasts 300 ms.
        valueAnimator!!.setDuration(300).start()
    }

    override fun onResume() {
        super.onResume()
        ParentCenterHelper.if_()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
