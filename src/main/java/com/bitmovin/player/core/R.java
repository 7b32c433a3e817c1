package com.bitmovin.player.core;

public final class R {

    public static final class attr {
        public static final int initialize_player = 2130969014;
        public static final int playback_isAutoPlay = 2130969233;
        public static final int playback_isMuted = 2130969234;
        public static final int playback_isTimeShiftEnabled = 2130969235;
        public static final int style_playerUiCss = 2130969372;
        public static final int style_playerUiJs = 2130969373;
        public static final int style_supplementalPlayerUiCss = 2130969374;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int bitmovin_notification_replay = 2131230836;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ll_container = 2131427890;
        public static final int media_route_menu_item = 2131427965;

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_bitmovin_player = 2131624056;

        private layout() {
        }
    }

    public static final class menu {
        public static final int expanded_controller = 2131689472;

        private menu() {
        }
    }

    public static final class plurals {
        public static final int item = 2131820550;

        private plurals() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951647;
        public static final int bitmovin_controls_replay_description = 2131951654;
        public static final int dead_lock = 2131951756;
        public static final int downloading = 2131951776;
        public static final int drm_general = 2131951777;
        public static final int drm_key_expired = 2131951778;
        public static final int drm_request_failed = 2131951779;
        public static final int drm_security_level_enforcement_failed = 2131951780;
        public static final int drm_unsupported = 2131951781;
        public static final int file_access_denied = 2131951854;
        public static final int finished = 2131951855;
        public static final int folder_locked = 2131951856;
        public static final int license_authentication_failed = 2131952001;
        public static final int license_key_not_found = 2131952002;
        public static final int media_route_menu_title = 2131952015;
        public static final int metadata_parsing_failed = 2131952019;
        public static final int no_options_available = 2131952030;
        public static final int offline_channel_name = 2131952037;
        public static final int offline_download_failed = 2131952038;
        public static final int offline_general_error = 2131952039;
        public static final int offline_general_warning = 2131952040;
        public static final int offline_insufficient_storage = 2131952042;
        public static final int pending = 2131952063;
        public static final int player_decoding_capabilities_error = 2131952069;
        public static final int player_decoding_failed_error = 2131952070;
        public static final int player_decoding_general_error = 2131952071;
        public static final int player_decoding_initialization_error = 2131952072;
        public static final int player_decoding_unsupported_error = 2131952073;
        public static final int player_general_error = 2131952075;
        public static final int player_general_warning = 2131952076;
        public static final int remote_device = 2131952098;
        public static final int source_general_error = 2131952164;
        public static final int source_io_clear_text_error = 2131952165;
        public static final int source_io_connection_error = 2131952166;
        public static final int source_io_general_error = 2131952167;
        public static final int source_io_http_status_error = 2131952168;
        public static final int source_io_timeout_error = 2131952169;
        public static final int subtitle_loading_failed = 2131952180;
        public static final int subtitle_parsing_failed = 2131952181;
        public static final int thumbnail_loading_failed = 2131952212;
        public static final int thumbnail_parsing_failed = 2131952213;
        public static final int unsupported_codec_or_format = 2131952353;

        private string() {
        }
    }

    public static final class styleable {
        public static final int PlayerView_ad_marker_color = 0;
        public static final int PlayerView_ad_marker_width = 1;
        public static final int PlayerView_animation_enabled = 2;
        public static final int PlayerView_artwork_display_mode = 3;
        public static final int PlayerView_auto_show = 4;
        public static final int PlayerView_bar_gravity = 5;
        public static final int PlayerView_bar_height = 6;
        public static final int PlayerView_buffered_color = 7;
        public static final int PlayerView_controller_layout_id = 8;
        public static final int PlayerView_default_artwork = 9;
        public static final int PlayerView_hide_during_ads = 10;
        public static final int PlayerView_hide_on_touch = 11;
        public static final int PlayerView_initialize_player = 12;
        public static final int PlayerView_keep_content_on_player_reset = 13;
        public static final int PlayerView_playback_isAutoPlay = 14;
        public static final int PlayerView_playback_isMuted = 15;
        public static final int PlayerView_playback_isTimeShiftEnabled = 16;
        public static final int PlayerView_played_ad_marker_color = 17;
        public static final int PlayerView_played_color = 18;
        public static final int PlayerView_player_layout_id = 19;
        public static final int PlayerView_repeat_toggle_modes = 20;
        public static final int PlayerView_resize_mode = 21;
        public static final int PlayerView_scrubber_color = 22;
        public static final int PlayerView_scrubber_disabled_size = 23;
        public static final int PlayerView_scrubber_dragged_size = 24;
        public static final int PlayerView_scrubber_drawable = 25;
        public static final int PlayerView_scrubber_enabled_size = 26;
        public static final int PlayerView_show_buffering = 27;
        public static final int PlayerView_show_shuffle_button = 28;
        public static final int PlayerView_show_subtitle_button = 29;
        public static final int PlayerView_show_timeout = 30;
        public static final int PlayerView_show_vr_button = 31;
        public static final int PlayerView_shutter_background_color = 32;
        public static final int PlayerView_style_playerUiCss = 33;
        public static final int PlayerView_style_playerUiJs = 34;
        public static final int PlayerView_style_supplementalPlayerUiCss = 35;
        public static final int PlayerView_surface_type = 36;
        public static final int PlayerView_time_bar_min_update_interval = 37;
        public static final int PlayerView_touch_target_height = 38;
        public static final int PlayerView_unplayed_color = 39;
        public static final int PlayerView_use_artwork = 40;
        public static final int PlayerView_use_controller = 41;
        public static final int[] PlayerView = {2130968613, 2130968614, 2130968628, 2130968634, 2130968641, 2130968648, 2130968649, 2130968688, 2130968789, 2130968807, 2130968963, 2130968964, 2130969014, 2130969034, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969273, 2130969275, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969333, 2130969338, 2130969339, 2130969340, 2130969341, 2130969343, 2130969372, 2130969373, 2130969374, 2130969385, 2130969460, 2130969480, 2130969486, 2130969490, 2130969491};

        private styleable() {
        }
    }

    private R() {
    }
}
