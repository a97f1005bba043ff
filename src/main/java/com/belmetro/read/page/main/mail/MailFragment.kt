/*
 * Builds a store-style home page from bundled JSON book lists, choosing a male or female variant
 * from a stored preference. On creation it parses all six asset lists into the lateinit fields,
 * then fills a banner and three lists: an edit row, a hot grid and a recommend column. It also
 * hands the fragment to its refresh, load-more and entry click listeners. The lazy assets need an
 * attached context, so parsing has to run after attachment and before any adapter is filled.
 */
package com.belmetro.read.page.main.mail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.NavigationClickListener
import click.PageClickListener
import app.click.ShortcutClickListener
import app.click.TypeActivityClickListener
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseFragment
import com.belmetro.read.databinding.FragmentMailBinding
import com.belmetro.read.model.resp.GodMyBookResp
import com.youth.banner.indicator.CircleIndicator
import delegate.viewBindingFragment
import app.ui.GsonHolder
import helper.ParameterizedTypeImpl
import helper.SPUtil
import app.listeners.ActivityClickListener
import app.listeners.MultiActionClickListener
import app.listeners.MultiTargetClickListener

/**
 * The base class inflates R.layout.fragment_mail, and the binding below wraps that inflated view
 * instead of inflating its own.
 */
class MailFragment : VMBaseFragment<MailViewModel>(R.layout.fragment_mail) {

    /**
     * Fragment-scoped view model; here it only supplies the male and female banner lists.
     */
    val viewModel by viewModels<MailViewModel>()

    /**
     * Binds the existing root via requireView, so it is usable only while the fragment has a view.
     */
    val binding by viewBindingFragment { FragmentMailBinding.bind(it.requireView()) }

    lateinit var bannerAdapter: BannerImageAdapter

    /**
     * Each section keeps a male list and an f-prefixed female list; reading any of them before
     * onFragmentCreated throws UninitializedPropertyAccessException.
     */
    lateinit var editData: List<GodMyBookResp>
    lateinit var fEditData: List<GodMyBookResp>
    lateinit var editAdapter: EditAdapter

    lateinit var hotData: List<GodMyBookResp>
    lateinit var fHotData: List<GodMyBookResp>
    lateinit var numHotAdapter: NumHotAdapter

    lateinit var likeData: List<GodMyBookResp>
    lateinit var fLikeData: List<GodMyBookResp>
    lateinit var recommendAdapter: RecommendAdapter

    /**
     * A plain public field with no accessor, starting at 5.
     */
    @JvmField
    var pageCount: Int = 5
    /**
     * Each asset is read whole, closed and decoded as UTF-8 on first access, which needs an
     * attached context, and is then kept for this fragment instance.
     */
    private val recommendJson by lazy {
        requireContext().assets.open("recommend/recommend12.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    private val recommendFemaleJson by lazy {
        requireContext().assets.open("recommend/recommend12_female.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    private val hotJson by lazy {
        requireContext().assets.open("recommend/hot30.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    private val hotFemaleJson by lazy {
        requireContext().assets.open("recommend/hot30_female.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    private val likeJson by lazy {
        requireContext().assets.open("recommend/like30.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    private val likeFemaleJson by lazy {
        requireContext().assets.open("recommend/like30_female.json").use { it.readBytes() }.toString(Charsets.UTF_8)
    }
    /**
     * Stays true until onFragmentCreated reads the stored preference.
     */
    @JvmField
    var isMale: Boolean = true
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // A stored "sex" of 0 selects the male lists, anything else the female ones
        isMale = SPUtil.getPrefInt(0, this, "sex") == 0

        // Only the parsing is guarded; a failed or non-list parse ends in a NullPointerException
        var gson = GsonHolder.gson
        var json = likeJson
        // Both variants of every section are parsed on each creation, whatever isMale is, so all
        // six assets are read. A parse error or a non-List result turns into null inside
        // runCatching.
        likeData = runCatching { gson.fromJson<Any>(json, ParameterizedTypeImpl(GodMyBookResp::class.java)) as? List<GodMyBookResp> }.getOrNull()!!
        gson = GsonHolder.gson
        json = likeFemaleJson
        fLikeData = runCatching { gson.fromJson<Any>(json, ParameterizedTypeImpl(GodMyBookResp::class.java)) as? List<GodMyBookResp> }.getOrNull()!!

        gson = GsonHolder.gson
        json = recommendJson
        editData = runCatching { gson.fromJson<Any>(json, ParameterizedTypeImpl(GodMyBookResp::class.java)) as? List<GodMyBookResp> }.getOrNull()!!
        gson = GsonHolder.gson
        json = recommendFemaleJson
        fEditData = runCatching { gson.fromJson<Any>(json, ParameterizedTypeImpl(GodMyBookResp::class.java)) as? List<GodMyBookResp> }.getOrNull()!!

        gson = GsonHolder.gson
        json = hotJson
        hotData = runCatching { gson.fromJson<Any>(json, ParameterizedTypeImpl(GodMyBookResp::class.java)) as? List<GodMyBookResp> }.getOrNull()!!
        gson = GsonHolder.gson
        json = hotFemaleJson
        fHotData = runCatching { gson.fromJson<Any>(json, ParameterizedTypeImpl(GodMyBookResp::class.java)) as? List<GodMyBookResp> }.getOrNull()!!

        // Both listeners receive the fragment itself rather than a callback.
        binding.refreshLayout.setOnRefreshListener(StoreRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(StoreLoadMoreListener(this))

        binding.ivGender.setImageResource(if (isMale) R.mipmap.banner_male else R.mipmap.banner_femail)

        // The adapter wraps the view model's list for the chosen gender.
        bannerAdapter = if (isMale) BannerImageAdapter(viewModel.maleBannerList) else BannerImageAdapter(viewModel.femaleBannerList)
        binding.banner.apply {
            setIndicator(CircleIndicator(this@MailFragment.context))
            setAdapter(bannerAdapter)
        }

        // shuffled returns a new randomly ordered copy, so each creation may show different books;
        // take(3) yields fewer items if the list is shorter.
        val editRecommend = if (isMale) editData.shuffled().take(3) else fEditData.shuffled().take(3)
        editAdapter = EditAdapter(requireActivity())
        editAdapter.setItems(editRecommend)
        binding.rvEdit.apply {
            layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = editAdapter
        }

        // Eight items in four columns fill two rows, for example 8 / 4 = 2; a list of 5 would
        // leave the second row with one item.
        val hotRecommend = if (isMale) hotData.shuffled().take(8) else fHotData.shuffled().take(8)
        numHotAdapter = NumHotAdapter(requireActivity())
        numHotAdapter.setItems(hotRecommend)
        binding.rvHot.apply {
            layoutManager = GridLayoutManager(requireActivity(), 4)
            // The grid does not scroll on its own, leaving scrolling to its parent.
            isNestedScrollingEnabled = false
            adapter = numHotAdapter
        }

        recommendAdapter = RecommendAdapter(requireActivity())
        // Unlike the other sections this is the fixed first five, not a random pick; a list of
        // fewer than 5 makes subList throw IndexOutOfBoundsException.
        recommendAdapter.setItems(if (isMale) likeData.subList(0, 5) else fLikeData.subList(0, 5))
        binding.rvRecommend.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            isNestedScrollingEnabled = false
            adapter = recommendAdapter
        }

        // Each entry gets the fragment and a fixed integer as given; the same value, such as 5,
        // goes to several different listener classes.
        binding.llFourthEntry.setOnClickListener(NavigationClickListener(this, 6))
        binding.llFirstEntry.setOnClickListener(ShortcutClickListener(this, 5))
        binding.llThirdEntry.setOnClickListener(TypeActivityClickListener(this, 4))
        binding.llSecondEntry.setOnClickListener(PageClickListener(this, 5))
        binding.ivEntry.setOnClickListener(ActivityClickListener(this, 3))
        binding.ivGender.setOnClickListener(MultiTargetClickListener(this, 3))
        binding.tvAction.setOnClickListener(MultiActionClickListener(this, 5))
    }

}
