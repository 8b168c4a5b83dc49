/*
 * Maps each drawable name to a fixed int identifier, held as public static final constants that
 * callers read by name instead of writing the number. Each initializer is a constant expression,
 * so javac copies the value straight into any class that reads the field; changing a number here
 * only reaches those classes once they are recompiled as well. The values carry no behaviour of
 * their own, so keeping them distinct is the one rule the file has to keep.
 */
package app.res.ids;

/**
 * Holds only literal constants and declares no methods, so loading the class runs no logic of its
 * own; the final modifier stops subclasses from adding to the set.
 */
public final class DrawableIds {

    /**
     * Values from here to the search field entry climb by exactly one per line, from 2131230726 up
     * to 2131230810, except where the star icons below are reordered; a new entry in that run
     * would clash with a neighbour unless it takes a number no other field uses.
     */
    public final static int abc_ab_share_pack_mtrl_alpha         = 2131230726;
    public final static int abc_action_bar_item_background_material  = 2131230727;
    public final static int abc_btn_borderless_material          = 2131230728;
    public final static int abc_btn_check_material               = 2131230729;
    public final static int abc_btn_check_material_anim          = 2131230730;
    public final static int abc_btn_check_to_on_mtrl_000         = 2131230731;
    public final static int abc_btn_check_to_on_mtrl_015         = 2131230732;
    public final static int abc_btn_colored_material             = 2131230733;
    public final static int abc_btn_default_mtrl_shape           = 2131230734;
    public final static int abc_btn_radio_material               = 2131230735;
    public final static int abc_btn_radio_material_anim          = 2131230736;
    public final static int abc_btn_radio_to_on_mtrl_000         = 2131230737;
    public final static int abc_btn_radio_to_on_mtrl_015         = 2131230738;
    public final static int abc_btn_switch_to_on_mtrl_00001      = 2131230739;
    public final static int abc_btn_switch_to_on_mtrl_00012      = 2131230740;
    public final static int abc_cab_background_internal_bg       = 2131230741;
    public final static int abc_cab_background_top_material      = 2131230742;
    public final static int abc_cab_background_top_mtrl_alpha    = 2131230743;
    public final static int abc_control_background_material      = 2131230744;
    public final static int abc_dialog_material_background       = 2131230745;
    public final static int abc_edit_text_material               = 2131230746;
    public final static int abc_ic_ab_back_material              = 2131230747;
    public final static int abc_ic_arrow_drop_right_black_24dp   = 2131230748;
    public final static int abc_ic_clear_material                = 2131230749;
    public final static int abc_ic_commit_search_api_mtrl_alpha  = 2131230750;
    public final static int abc_ic_go_search_api_material        = 2131230751;
    public final static int abc_ic_menu_copy_mtrl_am_alpha       = 2131230752;
    public final static int abc_ic_menu_cut_mtrl_alpha           = 2131230753;
    public final static int abc_ic_menu_overflow_material        = 2131230754;
    public final static int abc_ic_menu_paste_mtrl_am_alpha      = 2131230755;
    public final static int abc_ic_menu_selectall_mtrl_alpha     = 2131230756;
    public final static int abc_ic_menu_share_mtrl_alpha         = 2131230757;
    public final static int abc_ic_search_api_material           = 2131230758;
    /**
     * The 36dp and 48dp stars take 2131230760 through 2131230764, skipping 2131230759, which the
     * 16dp star below claims; declaration order and numeric order differ here, so code that
     * assumes this list is sorted by value would misplace that entry.
     */
    public final static int abc_ic_star_black_36dp               = 2131230760;
    public final static int abc_ic_star_black_48dp               = 2131230761;
    public final static int abc_ic_star_half_black_16dp          = 2131230762;
    public final static int abc_ic_star_half_black_36dp          = 2131230763;
    public final static int abc_ic_star_half_black_48dp          = 2131230764;
    /**
     * Fills the one-number hole between the search icon at 2131230758 and the star at 2131230760,
     * keeping the run from 2131230726 to 2131230765 unbroken.
     */
    public final static int abc_ic_star_black_16dp               = 2131230759;
    public final static int abc_ic_voice_search_api_material     = 2131230765;
    public final static int abc_item_background_holo_dark        = 2131230766;
    public final static int abc_item_background_holo_light       = 2131230767;
    public final static int abc_list_divider_material            = 2131230768;
    public final static int abc_list_divider_mtrl_alpha          = 2131230769;
    public final static int abc_list_focused_holo                = 2131230770;
    public final static int abc_list_longpressed_holo            = 2131230771;
    public final static int abc_list_pressed_holo_dark           = 2131230772;
    public final static int abc_list_pressed_holo_light          = 2131230773;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230774;
    public final static int abc_list_selector_background_transition_holo_light = 2131230775;
    public final static int abc_list_selector_disabled_holo_dark = 2131230776;
    public final static int abc_list_selector_disabled_holo_light = 2131230777;
    public final static int abc_list_selector_holo_dark          = 2131230778;
    public final static int abc_list_selector_holo_light         = 2131230779;
    public final static int abc_menu_hardkey_panel_mtrl_mult     = 2131230780;
    public final static int abc_popup_background_mtrl_mult       = 2131230781;
    public final static int abc_ratingbar_indicator_material     = 2131230782;
    public final static int abc_ratingbar_material               = 2131230783;
    public final static int abc_ratingbar_small_material         = 2131230784;
    public final static int abc_scrubber_control_off_mtrl_alpha  = 2131230785;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;
    public final static int abc_scrubber_primary_mtrl_alpha      = 2131230788;
    public final static int abc_scrubber_track_mtrl_alpha        = 2131230789;
    public final static int abc_seekbar_thumb_material           = 2131230790;
    public final static int abc_seekbar_tick_mark_material       = 2131230791;
    public final static int abc_seekbar_track_material           = 2131230792;
    public final static int abc_spinner_mtrl_am_alpha            = 2131230793;
    public final static int abc_spinner_textfield_background_material = 2131230794;
    public final static int abc_switch_thumb_material            = 2131230795;
    public final static int abc_switch_track_mtrl_alpha          = 2131230796;
    public final static int abc_tab_indicator_material           = 2131230797;
    public final static int abc_tab_indicator_mtrl_alpha         = 2131230798;
    public final static int abc_text_cursor_material             = 2131230799;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131230800;
    public final static int abc_text_select_handle_left_mtrl_light = 2131230801;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131230802;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131230803;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131230804;
    public final static int abc_text_select_handle_right_mtrl_light = 2131230805;
    public final static int abc_textfield_activated_mtrl_alpha   = 2131230806;
    public final static int abc_textfield_default_mtrl_alpha     = 2131230807;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230808;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230809;
    public final static int abc_textfield_search_material        = 2131230810;
    /**
     * Jumps from 2131230810 to 2131230822, leaving 2131230812 through 2131230821 unused here
     * (2131230811 goes to the vector entry at the end); the checkbox and radio entries then run
     * contiguously to 2131230829.
     */
    public final static int btn_checkbox_checked_mtrl            = 2131230822;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230823;
    public final static int btn_checkbox_unchecked_mtrl          = 2131230824;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230825;
    public final static int btn_radio_off_mtrl                   = 2131230826;
    public final static int btn_radio_off_to_on_mtrl_animation    = 2131230827;
    public final static int btn_radio_on_mtrl                    = 2131230828;
    public final static int btn_radio_on_to_off_mtrl_animation    = 2131230829;
    /**
     * The notification group starts at 2131231096, a jump of 267 past 2131230829, and then runs
     * one by one through 2131231107 across its twelve entries.
     */
    public final static int notification_action_background       = 2131231096;
    public final static int notification_bg                      = 2131231097;
    public final static int notification_bg_low                  = 2131231098;
    public final static int notification_bg_low_normal           = 2131231099;
    public final static int notification_bg_low_pressed          = 2131231100;
    public final static int notification_bg_normal               = 2131231101;
    public final static int notification_bg_normal_pressed       = 2131231102;
    public final static int notification_icon_background         = 2131231103;
    public final static int notification_template_icon_bg        = 2131231104;
    public final static int notification_template_icon_low_bg    = 2131231105;
    public final static int notification_tile_bg                 = 2131231106;
    public final static int notify_panel_notification_icon_bg    = 2131231107;
    /**
     * The two tooltip frames sit at 2131231147 and 2131231148, the largest values in this class;
     * no field here uses the 39 numbers between them and 2131231107.
     */
    public final static int tooltip_frame_dark                   = 2131231147;
    public final static int tooltip_frame_light                  = 2131231148;
    /**
     * Declared last yet numbered 2131230811, just past the search field at 2131230810, so
     * numerically it belongs before the checkbox block; every value in the class stays distinct,
     * which matters because two names sharing a number could not be told apart by the int, and a
     * switch using both as case labels would not compile.
     */
    public final static int abc_vector_test                      = 2131230811;

}
