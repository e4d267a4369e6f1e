package com.garrador;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class color {
        public static final int header_button_txt_color=0x7f050001;
        public static final int main_button_color1=0x7f050003;
        public static final int paris_button_clicked_color1=0x7f050000;
        public static final int paris_button_clicked_color2=0x7f050002;
        public static final int paris_button_focused_color1=0x7f050006;
        public static final int paris_button_focused_color2=0x7f050004;
        public static final int paris_button_stoke_color=0x7f050005;
        public static final int press=0x7f050007;
        public static final int listbg=0x7f050008;
    }
    public static final class dimen {
        public static final int header_height=0x7f060000;
        public static final int header_text_size=0x7f060001;
        public static final int more_text_size=0x7f060002;
        public static final int header_padding_height=0x7f060003;
    }
    public static final class drawable {
        public static final int abouttheaaps=0x7f020000;
        public static final int aboutus=0x7f020001;
        public static final int alphabetic_list_header=0x7f020002;
        public static final int arrow_grey=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int bkgrnd_data_container_final=0x7f020005;
        public static final int boarder=0x7f020006;
        public static final int bookmark_line_1_px=0x7f020007;
        public static final int cal_bg=0x7f020008;
        public static final int cal_head=0x7f020009;
        public static final int cal_head1=0x7f02000a;
        public static final int contact=0x7f02000b;
        public static final int contactsbar=0x7f02000c;
        public static final int contract_bar=0x7f02000d;
        public static final int contract_wihite_bar=0x7f02000e;
        public static final int device=0x7f02000f;
        public static final int download=0x7f020010;
        public static final int downloadbutton=0x7f020011;
        public static final int downloadsel=0x7f020012;
        public static final int drawable_item_seperator=0x7f020013;
        public static final int edit_text_container2=0x7f020014;
        public static final int edittext_background=0x7f020015;
        public static final int eight=0x7f020016;
        public static final int eighteen=0x7f020017;
        public static final int elevan=0x7f020018;
        public static final int featured_bar=0x7f020019;
        public static final int fifteen=0x7f02001a;
        public static final int five=0x7f02001b;
        public static final int four=0x7f02001c;
        public static final int fourteen=0x7f02001d;
        public static final int header_drawable=0x7f02001e;
        public static final int ic_basic=0x7f02001f;
        public static final int ic_basic_sel=0x7f020020;
        public static final int ic_clues=0x7f020021;
        public static final int ic_clues_sel=0x7f020022;
        public static final int ic_contion=0x7f020023;
        public static final int ic_contion_sel=0x7f020024;
        public static final int ic_gene=0x7f020025;
        public static final int ic_gene_sel=0x7f020026;
        public static final int ic_mapping=0x7f020027;
        public static final int ic_mapping_sel=0x7f020028;
        public static final int ic_more=0x7f020029;
        public static final int ic_more_sel=0x7f02002a;
        public static final int ic_tab_basics=0x7f02002b;
        public static final int ic_tab_clues=0x7f02002c;
        public static final int ic_tab_condition_btn=0x7f02002d;
        public static final int ic_tab_mapping=0x7f02002e;
        public static final int ic_tab_more=0x7f02002f;
        public static final int icon=0x7f020030;
        public static final int icons_access=0x7f020031;
        public static final int icons_airlines=0x7f020032;
        public static final int icons_favorite=0x7f020033;
        public static final int icons_home=0x7f020034;
        public static final int icons_schedule=0x7f020035;
        public static final int line=0x7f020036;
        public static final int line1=0x7f020037;
        public static final int list_selector_colors=0x7f020038;
        public static final int morebg=0x7f020039;
        public static final int news_bar=0x7f02003a;
        public static final int nine=0x7f02003b;
        public static final int nineteen=0x7f02003c;
        public static final int one=0x7f02003d;
        public static final int parisbutton=0x7f02003e;
        public static final int px_2_line=0x7f02003f;
        public static final int rate=0x7f020040;
        public static final int refresh=0x7f020041;
        public static final int search=0x7f020042;
        public static final int search_body=0x7f020043;
        public static final int search_icon=0x7f020044;
        public static final int selector_for_list_item=0x7f020045;
        public static final int seven=0x7f020046;
        public static final int seventeen=0x7f020047;
        public static final int six=0x7f020048;
        public static final int sixteen=0x7f020049;
        public static final int splash_background=0x7f02004a;
        public static final int splashimage=0x7f02004b;
        public static final int tellfriend=0x7f02004c;
        public static final int ten=0x7f02004d;
        public static final int terms=0x7f02004e;
        public static final int thirteen=0x7f02004f;
        public static final int three=0x7f020050;
        public static final int twelve=0x7f020051;
        public static final int twenty=0x7f020052;
        public static final int twentyfour=0x7f020053;
        public static final int twentyone=0x7f020054;
        public static final int twentythree=0x7f020055;
        public static final int twentytwo=0x7f020056;
        public static final int twitter_refresh=0x7f020057;
        public static final int two=0x7f020058;
        public static final int upload_footer_bar=0x7f020059;
        public static final int view=0x7f02005a;
        public static final int viewbutton=0x7f02005b;
        public static final int viewsel=0x7f02005c;
        public static final int white_bg=0x7f02005d;
    }
    public static final class id {
        public static final int BANNER=0x7f040000;
        public static final int Header=0x7f040037;
        public static final int IAB_BANNER=0x7f040002;
        public static final int IAB_LEADERBOARD=0x7f040003;
        public static final int IAB_MRECT=0x7f040001;
        public static final int LinearLayout01=0x7f04000d;
        public static final int OkButton=0x7f04000f;
        public static final int TextView02=0x7f04000e;
        public static final int Title=0x7f04000a;
        public static final int about_app=0x7f040027;
        public static final int about_us=0x7f04002a;
        public static final int adView=0x7f040006;
        public static final int agree=0x7f04001b;
        public static final int answer_webView=0x7f040005;
        public static final int backButton=0x7f04000b;
        public static final int basicHeader=0x7f040007;
        public static final int basic_described_under=0x7f040009;
        public static final int basic_heading=0x7f040008;
        public static final int cluename=0x7f040014;
        public static final int contact_support=0x7f04002f;
        public static final int dayName=0x7f040038;
        public static final int dayNumber=0x7f040039;
        public static final int disagree=0x7f04001a;
        public static final int downloadimage=0x7f04003c;
        public static final int etsearch=0x7f040034;
        public static final int gridview=0x7f04001f;
        public static final int handler_condition_header=0x7f040013;
        public static final int header_ref_back=0x7f040004;
        public static final int imageView1=0x7f04003e;
        public static final int jsondata=0x7f040010;
        public static final int jsondatatext=0x7f040011;
        public static final int legal_agreement=0x7f040018;
        public static final int line1=0x7f040028;
        public static final int line2=0x7f04002b;
        public static final int linearLayout1=0x7f040031;
        public static final int linearLayout2=0x7f04001c;
        public static final int linear_layout2=0x7f040019;
        public static final int listOfItems=0x7f040015;
        public static final int list_item_header=0x7f040025;
        public static final int list_item_header1=0x7f040032;
        public static final int list_section_header=0x7f040016;
        public static final int main_header=0x7f040017;
        public static final int modelEditLayout=0x7f040022;
        public static final int modelEditText=0x7f040023;
        public static final int modelHeader=0x7f040021;
        public static final int model_cancel_Btn=0x7f040024;
        public static final int myselector=0x7f040040;
        public static final int myweb_view=0x7f040020;
        public static final int question_webView=0x7f04001d;
        public static final int questionrelative=0x7f040036;
        public static final int rate_review=0x7f04002d;
        public static final int refButton=0x7f04000c;
        public static final int relativeLayout1=0x7f040033;
        public static final int scrollView1=0x7f040030;
        public static final int search_arrow=0x7f040026;
        public static final int search_arrow1=0x7f040029;
        public static final int short_title=0x7f04003b;
        public static final int single_item=0x7f040012;
        public static final int tabs=0x7f04003f;
        public static final int teaserlinearLayout=0x7f040035;
        public static final int tell_friend=0x7f04002e;
        public static final int termsandcondition=0x7f04002c;
        public static final int textView1=0x7f04003d;
        public static final int title=0x7f04003a;
        public static final int webview=0x7f04001e;
    }
    public static final class layout {
        public static final int answer_activity=0x7f030000;
        public static final int basic_description_list=0x7f030001;
        public static final int conditionmappingheader=0x7f030002;
        public static final int dialog=0x7f030003;
        public static final int geneteaser=0x7f030004;
        public static final int get_single_entry_item=0x7f030005;
        public static final int handlers_condition_list=0x7f030006;
        public static final int header=0x7f030007;
        public static final int header_reference_back=0x7f030008;
        public static final int legal_info_screen=0x7f030009;
        public static final int main_zip=0x7f03000a;
        public static final int mapingonclick=0x7f03000b;
        public static final int mapping=0x7f03000c;
        public static final int mapping_mod_ref=0x7f03000d;
        public static final int mod_reference_back=0x7f03000e;
        public static final int mod_search_and_list=0x7f03000f;
        public static final int more=0x7f030010;
        public static final int questionsteasers=0x7f030011;
        public static final int questionteaser=0x7f030012;
        public static final int splash=0x7f030013;
        public static final int tab=0x7f030014;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int btn_back=0x7f07000c;
        public static final int btn_reference=0x7f07000d;
        public static final int menu_about=0x7f070007;
        public static final int menu_basic=0x7f070004;
        public static final int menu_clue=0x7f070003;
        public static final int menu_condition=0x7f070001;
        public static final int menu_mapping=0x7f070002;
        public static final int menu_more=0x7f070005;
        public static final int menu_how=0x7f070006;
        public static final int menu_rate=0x7f070009;
        public static final int menu_support=0x7f07000b;
        public static final int menu_tell_friend=0x7f07000a;
        public static final int menu_terms=0x7f070008;
        public static final int more_aboutApp=0x7f07000e;
        public static final int more_aboutus=0x7f07000f;
        public static final int more_contact_support=0x7f070013;
        public static final int more_ratereview=0x7f070011;
        public static final int more_tellfriend=0x7f070012;
        public static final int more_terms_condition=0x7f070010;
        public static final int purchasedialogcancel=0x7f070017;
        public static final int purchasedialogmsg=0x7f070015;
        public static final int purchasedialogokay=0x7f070016;
        public static final int purchasedialogtitle=0x7f070014;
    }
    public static final class style {
        public static final int customtab=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_google_ads_AdView.
           @see #com_google_ads_AdView_adSize
           @see #com_google_ads_AdView_adUnitId
         */
        public static final int[] com_google_ads_AdView={
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the adSize
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
        */
        public static final int com_google_ads_AdView_adSize=0;
        /**
          <p>This symbol is the offset where the adUnitId
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
        */
        public static final int com_google_ads_AdView_adUnitId=1;
    }
}
