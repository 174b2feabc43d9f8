/*
 * Maps drawable names to fixed int identifiers held in public static final fields, so other code
 * can name a drawable with an identifier the compiler checks instead of a raw number. Most fields
 * get their value inline as constant expressions. Seven are blank finals that the static
 * initializer at the end fills in once, when the class is first initialized. The class has no
 * mutable state and cannot be instantiated, so reading these fields is its only use.
 */
package com.google.android.material;

/**
 * Declared final with only static members and a private constructor, so it can neither be
 * subclassed nor instantiated. Every value here shares the upper half 0x7f08 and differs only in
 * its lower 16 bits.
 */
public final class R$drawable {
	/**
	 * Values rise in declaration order through the whole class. The first entry is 0x7f080007, so
	 * the sequence does not start at zero.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

	public static final int abc_action_bar_item_background_material = 0x7f080008;

	public static final int abc_btn_borderless_material = 0x7f080009;

	public static final int abc_btn_check_material = 0x7f08000a;

	public static final int abc_btn_check_material_anim = 0x7f08000b;

	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

	public static final int abc_btn_colored_material = 0x7f08000e;

	public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

	public static final int abc_btn_radio_material = 0x7f080010;

	public static final int abc_btn_radio_material_anim = 0x7f080011;

	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

	public static final int abc_cab_background_internal_bg = 0x7f080016;

	public static final int abc_cab_background_top_material = 0x7f080017;

	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

	public static final int abc_control_background_material = 0x7f080019;

	public static final int abc_dialog_material_background = 0x7f08001a;

	public static final int abc_edit_text_material = 0x7f08001b;

	public static final int abc_ic_ab_back_material = 0x7f08001c;

	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

	public static final int abc_ic_clear_material = 0x7f08001e;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

	public static final int abc_ic_go_search_api_material = 0x7f080020;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

	public static final int abc_ic_menu_overflow_material = 0x7f080023;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

	public static final int abc_ic_search_api_material = 0x7f080027;

	public static final int abc_ic_voice_search_api_material = 0x7f080028;

	public static final int abc_item_background_holo_dark = 0x7f080029;

	public static final int abc_item_background_holo_light = 0x7f08002a;

	public static final int abc_list_divider_material = 0x7f08002b;

	public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

	public static final int abc_list_focused_holo = 0x7f08002d;

	public static final int abc_list_longpressed_holo = 0x7f08002e;

	public static final int abc_list_pressed_holo_dark = 0x7f08002f;

	public static final int abc_list_pressed_holo_light = 0x7f080030;

	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

	public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

	public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

	public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

	public static final int abc_list_selector_holo_dark = 0x7f080035;

	public static final int abc_list_selector_holo_light = 0x7f080036;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

	public static final int abc_popup_background_mtrl_mult = 0x7f080038;

	public static final int abc_ratingbar_indicator_material = 0x7f080039;

	public static final int abc_ratingbar_material = 0x7f08003a;

	public static final int abc_ratingbar_small_material = 0x7f08003b;

	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

	public static final int abc_seekbar_thumb_material = 0x7f080041;

	public static final int abc_seekbar_tick_mark_material = 0x7f080042;

	public static final int abc_seekbar_track_material = 0x7f080043;

	public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

	public static final int abc_spinner_textfield_background_material = 0x7f080045;

	/**
	 * The step from 0x7f080045 on the previous field to 0x7f080048 here shows the numbering has
	 * gaps, so code must not derive one identifier from another by adding an offset.
	 */
	public static final int abc_switch_thumb_material = 0x7f080048;

	public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

	public static final int abc_tab_indicator_material = 0x7f08004a;

	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

	public static final int abc_text_cursor_material = 0x7f08004c;

	/**
	 * Another jump, from 0x7f08004c to 0x7f080050, shows the gaps are not a one-off.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

	public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

	public static final int abc_textfield_search_material = 0x7f080054;

	public static final int abc_vector_test = 0x7f080055;

	public static final int avd_hide_password = 0x7f080057;

	public static final int avd_show_password = 0x7f080058;

	/**
	 * Here the sequence jumps from 0x7f080058 on the previous field to 0x7f080066.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080066;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080067;

	public static final int btn_checkbox_unchecked_mtrl = 0x7f080068;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080069;

	public static final int btn_radio_off_mtrl = 0x7f08006a;

	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006b;

	public static final int btn_radio_on_mtrl = 0x7f08006c;

	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006d;

	public static final int design_fab_background = 0x7f080075;

	public static final int design_ic_visibility = 0x7f080076;

	public static final int design_ic_visibility_off = 0x7f080077;

	/**
	 * Blank final with no initializer, so Java requires the static block below to assign it
	 * exactly once or the class will not compile. Its value, 0x7f080078, falls between
	 * design_ic_visibility_off (0x7f080077) and design_snackbar_background (0x7f080079), so the
	 * rising order holds.
	 */
	public static final int design_password_eye;

	public static final int design_snackbar_background = 0x7f080079;

	public static final int ic_clock_black_24dp = 0x7f080085;

	public static final int ic_keyboard_black_24dp = 0x7f08008e;

	public static final int ic_m3_chip_check = 0x7f08009c;

	public static final int ic_m3_chip_checked_circle = 0x7f08009d;

	public static final int ic_m3_chip_close = 0x7f08009e;

	public static final int ic_mtrl_checked_circle = 0x7f08009f;

	public static final int ic_mtrl_chip_checked_black = 0x7f0800a0;

	public static final int ic_mtrl_chip_checked_circle = 0x7f0800a1;

	public static final int ic_mtrl_chip_close_circle = 0x7f0800a2;

	/**
	 * At 0x7f0800c5, this follows ic_mtrl_chip_close_circle at 0x7f0800a2, a jump of 0x23 and the
	 * widest step between neighbours in this class.
	 */
	public static final int m3_appbar_background = 0x7f0800c5;

	public static final int m3_popupmenu_background_overlay = 0x7f0800c6;

	public static final int m3_radiobutton_ripple = 0x7f0800c7;

	public static final int m3_selection_control_ripple = 0x7f0800c8;

	public static final int m3_tabs_background = 0x7f0800c9;

	public static final int m3_tabs_line_indicator = 0x7f0800ca;

	public static final int m3_tabs_rounded_line_indicator = 0x7f0800cb;

	public static final int m3_tabs_transparent_background = 0x7f0800cc;

	public static final int material_cursor_drawable = 0x7f0800cd;

	/**
	 * Gets 0x7f0800ce in the static block, the value between its inline neighbours 0x7f0800cd and
	 * 0x7f0800cf.
	 */
	public static final int material_ic_calendar_black_24dp;

	public static final int material_ic_clear_black_24dp = 0x7f0800cf;

	/**
	 * Like the calendar entry above, it is filled in at class initialization, here with
	 * 0x7f0800d0, between 0x7f0800cf and 0x7f0800d1.
	 */
	public static final int material_ic_edit_black_24dp;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800d1;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800d2;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800d3;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800d4;

	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800d5;

	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800d6;

	public static final int mtrl_dialog_background = 0x7f0800d8;

	/**
	 * This field and the two blank finals after it take 0x7f0800d9, 0x7f0800da and 0x7f0800dc from
	 * the static block. These interleave with the inline 0x7f0800d8 above and 0x7f0800db and
	 * 0x7f0800dd below.
	 */
	public static final int mtrl_dropdown_arrow;

	public static final int mtrl_ic_arrow_drop_down;

	public static final int mtrl_ic_arrow_drop_up = 0x7f0800db;

	public static final int mtrl_ic_cancel;

	public static final int mtrl_ic_error = 0x7f0800dd;

	public static final int mtrl_navigation_bar_item_background = 0x7f0800de;

	public static final int mtrl_popupmenu_background = 0x7f0800df;

	public static final int mtrl_popupmenu_background_overlay = 0x7f0800e0;

	public static final int mtrl_tabs_default_indicator = 0x7f0800e1;

	/**
	 * Assigned 0x7f0800e2 at initialization, one below notification_action_background at
	 * 0x7f0800e3.
	 */
	public static final int navigation_empty_icon;

	public static final int notification_action_background = 0x7f0800e3;

	public static final int notification_bg = 0x7f0800e4;

	public static final int notification_bg_low = 0x7f0800e5;

	public static final int notification_bg_low_normal = 0x7f0800e6;

	public static final int notification_bg_low_pressed = 0x7f0800e7;

	public static final int notification_bg_normal = 0x7f0800e8;

	public static final int notification_bg_normal_pressed = 0x7f0800e9;

	public static final int notification_icon_background = 0x7f0800ea;

	public static final int notification_template_icon_bg = 0x7f0800eb;

	public static final int notification_template_icon_low_bg = 0x7f0800ec;

	public static final int notification_tile_bg = 0x7f0800ed;

	public static final int notify_panel_notification_icon_bg = 0x7f0800ee;

	/**
	 * At 0x7f0800fe, this sits 0x10 above notify_panel_notification_icon_bg at 0x7f0800ee, and the
	 * two fields after it continue from 0x7f080101.
	 */
	public static final int test_custom_background = 0x7f0800fe;

	public static final int tooltip_frame_dark = 0x7f080101;

	public static final int tooltip_frame_light = 0x7f080102;

	// These are assigned at class initialization rather than as compile-time constants.
	static {
		// These seven fields are not constant expressions, so javac cannot copy their values into
		// classes that refer to them, and they cannot serve as switch case labels. Each read loads
		// the field from this class at run time, and the first such read runs this block. By
		// contrast, the inline constants are copied into referring code, and reading them from
		// elsewhere does not initialize this class.
		design_password_eye = 0x7f080078;
		material_ic_calendar_black_24dp = 0x7f0800ce;
		material_ic_edit_black_24dp = 0x7f0800d0;
		mtrl_dropdown_arrow = 0x7f0800d9;
		mtrl_ic_arrow_drop_down = 0x7f0800da;
		mtrl_ic_cancel = 0x7f0800dc;
		navigation_empty_icon = 0x7f0800e2;
	}

	/**
	 * Private and empty, so no instance can be made from outside, and all access goes through the
	 * static fields.
	 */
	private R$drawable() {
	}
}
