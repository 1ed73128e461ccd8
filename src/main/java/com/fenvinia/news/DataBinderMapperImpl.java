package com.fenvinia.news;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Layout ID constants and the lookup table that maps internal layout IDs.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal IDs are numbered from 1, not 0, so no real ID collides with the 0 that
   * SparseIntArray.get returns for a key it does not hold. Keep that rule if the numbering is ever
   * restarted or compacted.
   */
  private static final int LAYOUT_ACTIVITYACTIVITYDETAIL = 1;

  /**
   * The values run densely and in step with the alphabetical order of the constant names. Each
   * value must stay unique, because two layouts sharing one internal ID would be indistinguishable
   * in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ACTIVITYAIMAIN = 2;

  private static final int LAYOUT_ACTIVITYAIPEOPLE = 3;

  private static final int LAYOUT_ACTIVITYAUDIOAWAKE = 4;

  private static final int LAYOUT_ACTIVITYBLOCKCHAIN = 5;

  private static final int LAYOUT_ACTIVITYCHILDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCOMMENTCHILD = 7;

  private static final int LAYOUT_ACTIVITYCOMMENTLIST = 8;

  private static final int LAYOUT_ACTIVITYCONTAINERDETAILS = 9;

  private static final int LAYOUT_ACTIVITYDAILYQUESTION = 10;

  private static final int LAYOUT_ACTIVITYEDITINTRODUCE = 11;

  private static final int LAYOUT_ACTIVITYEPAI = 12;

  private static final int LAYOUT_ACTIVITYEPAIUSERDETAIL = 13;

  private static final int LAYOUT_ACTIVITYEPISODESDETAIL = 14;

  private static final int LAYOUT_ACTIVITYEPISODESSEARCH = 15;

  private static final int LAYOUT_ACTIVITYFRIENDCHILD = 16;

  private static final int LAYOUT_ACTIVITYFRIENDDETAILS = 17;

  private static final int LAYOUT_ACTIVITYFRIENDSUBJECTDETAILS = 18;

  private static final int LAYOUT_ACTIVITYHISTORYACTIVITY = 19;

  private static final int LAYOUT_ACTIVITYHOTNEWS = 20;

  private static final int LAYOUT_ACTIVITYLEADERARTICLELIST = 21;

  private static final int LAYOUT_ACTIVITYMOREGAME = 22;

  private static final int LAYOUT_ACTIVITYMOREREPORTER = 23;

  private static final int LAYOUT_ACTIVITYMUSICLIST = 24;

  private static final int LAYOUT_ACTIVITYMYPUBLISH = 25;

  private static final int LAYOUT_ACTIVITYNEWSDETAILS = 26;

  private static final int LAYOUT_ACTIVITYOPENCLASSHISTORY = 27;

  private static final int LAYOUT_ACTIVITYOPENVIP = 28;

  private static final int LAYOUT_ACTIVITYPAIKEDETAILLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYPERSONLAYOUT = 30;

  private static final int LAYOUT_ACTIVITYPRETTYPICTURESUPLOAD = 31;

  private static final int LAYOUT_ACTIVITYREPORTLIST = 32;

  private static final int LAYOUT_ACTIVITYREPOTERCHATLIST = 33;

  private static final int LAYOUT_ACTIVITYRESUMELIST = 34;

  private static final int LAYOUT_ACTIVITYSEARCHDETAILS = 35;

  private static final int LAYOUT_ACTIVITYSETTINGADDRESS = 36;

  private static final int LAYOUT_ACTIVITYSHAREFRIEND = 37;

  private static final int LAYOUT_ACTIVITYSHORTCUTHINTDETAIL = 38;

  private static final int LAYOUT_ACTIVITYSHORTCUTMIDDLEREDIRECT = 39;

  private static final int LAYOUT_ACTIVITYSPECIALCOLUMN = 40;

  private static final int LAYOUT_ACTIVITYTOPICDETAIL = 41;

  private static final int LAYOUT_ACTIVITYUSERLEVEL = 42;

  private static final int LAYOUT_ACTIVITYVIPACTIVATION = 43;

  private static final int LAYOUT_ACTIVITYVIPAGREE = 44;

  private static final int LAYOUT_ACTIVITYVIPHISTORY = 45;

  /**
   * Alphabetical order carries on past the ACTIVITY names, so the COMMENT and FEEDBACK constants
   * follow directly at 46 to 50. The ordering is by name, not by layout kind.
   */
  private static final int LAYOUT_COMMENTBUTTONLAYOUT = 46;

  private static final int LAYOUT_COMMENTBUTTONMESSAGELAYOUT = 47;

  private static final int LAYOUT_COMMENTBUTTONPHOTOLAYOUT = 48;

  private static final int LAYOUT_FEEDBACKIMAGE = 49;

  private static final int LAYOUT_FEEDBACKITEM = 50;

  /**
   * This name sorts ahead of the FRAGMENT names as it is spelled, which is why it takes 51 before
   * the fragment block. Renaming it would move it in the ordering only if the values were
   * renumbered as well.
   */
  private static final int LAYOUT_FRAGEMNTHOMECOLUMN = 51;

  /**
   * The FRAGMENT block spans 52 to 205, which is 154 consecutive values. Inserting a new name
   * alphabetically here means shifting every later value by one. The alternative is appending it
   * after 247, which keeps existing numbers stable but breaks the alphabetical correspondence.
   */
  private static final int LAYOUT_FRAGMENTACTIVITYLISTMORELAYOUT = 52;

  private static final int LAYOUT_FRAGMENTACTIVITYMAINCOLUMN = 53;

  private static final int LAYOUT_FRAGMENTAUDIOCOLUMN = 54;

  private static final int LAYOUT_FRAGMENTAUDIODETAILLAYOUT = 55;

  private static final int LAYOUT_FRAGMENTAUDIOLIST = 56;

  private static final int LAYOUT_FRAGMENTAUDIOMORELIST = 57;

  private static final int LAYOUT_FRAGMENTAUDIORECOMMENDLIST = 58;

  private static final int LAYOUT_FRAGMENTAUDIOSHOWLIST = 59;

  private static final int LAYOUT_FRAGMENTAUDIOSPACIALDETAIL = 60;

  private static final int LAYOUT_FRAGMENTAUDIOVIDEOCOLUMN = 61;

  private static final int LAYOUT_FRAGMENTBUSINESSLIST = 62;

  private static final int LAYOUT_FRAGMENTCARDLIST = 63;

  private static final int LAYOUT_FRAGMENTCERTLIST = 64;

  private static final int LAYOUT_FRAGMENTCHILDCOLUMN = 65;

  private static final int LAYOUT_FRAGMENTCITYSWITCHLIST = 66;

  private static final int LAYOUT_FRAGMENTCOLLECT = 67;

  private static final int LAYOUT_FRAGMENTCOLLECTSHORTDREAM = 68;

  private static final int LAYOUT_FRAGMENTCOLUMNMANAGERLAYOUT = 69;

  private static final int LAYOUT_FRAGMENTCOLUMNMORENEWSLIST = 70;

  private static final int LAYOUT_FRAGMENTCOLUMNTAB = 71;

  private static final int LAYOUT_FRAGMENTCOMMENT = 72;

  private static final int LAYOUT_FRAGMENTCOMMENTPAIKE = 73;

  private static final int LAYOUT_FRAGMENTDETAILACTIVITYLAYOUT = 74;

  private static final int LAYOUT_FRAGMENTDETAILGOVERNMENT = 75;

  private static final int LAYOUT_FRAGMENTDETAILH5LAYOUT = 76;

  private static final int LAYOUT_FRAGMENTDETAILH5NEW = 77;

  private static final int LAYOUT_FRAGMENTDETAILLAYOUT = 78;

  private static final int LAYOUT_FRAGMENTDETAILMALLLAYOUT = 79;

  private static final int LAYOUT_FRAGMENTEPISODESCOLUMN = 80;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 81;

  private static final int LAYOUT_FRAGMENTFOLLOWREPORTERLIST = 82;

  private static final int LAYOUT_FRAGMENTFOLLOWTAB = 83;

  private static final int LAYOUT_FRAGMENTFOLLOWXC = 84;

  private static final int LAYOUT_FRAGMENTFRIENDDYNAMICSEARCHLIST = 85;

  private static final int LAYOUT_FRAGMENTFRIENDLAYOUT = 86;

  private static final int LAYOUT_FRAGMENTFRIENDLIST = 87;

  private static final int LAYOUT_FRAGMENTFRIENDRECOMMENDLIST = 88;

  private static final int LAYOUT_FRAGMENTFRIENDSUBJECTDETAILLAYOUT = 89;

  private static final int LAYOUT_FRAGMENTFRIENDSUBJECTLIST = 90;

  private static final int LAYOUT_FRAGMENTFRIENDSUBJECTSEARCHLIST = 91;

  private static final int LAYOUT_FRAGMENTGROUPTAB = 92;

  private static final int LAYOUT_FRAGMENTH5COLUMN = 93;

  private static final int LAYOUT_FRAGMENTHOME = 94;

  private static final int LAYOUT_FRAGMENTINTERACTIONTAB = 95;

  private static final int LAYOUT_FRAGMENTINVITECODELAYOUT = 96;

  private static final int LAYOUT_FRAGMENTIPCOLUMN = 97;

  private static final int LAYOUT_FRAGMENTIPCOLUMNDETAIL = 98;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONCOLUMNTYPE = 99;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONINFO = 100;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONLIST = 101;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONMINE = 102;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONMINEALL = 103;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONNEWS = 104;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONOTHERCOLUMNTYPE = 105;

  private static final int LAYOUT_FRAGMENTJHHATTENTIONSECRCH = 106;

  private static final int LAYOUT_FRAGMENTJHHFOLLOWLIST = 107;

  private static final int LAYOUT_FRAGMENTJHHLIST = 108;

  private static final int LAYOUT_FRAGMENTJHHMATRIX = 109;

  private static final int LAYOUT_FRAGMENTJHHNEWEST = 110;

  private static final int LAYOUT_FRAGMENTJHHRECOMMEND = 111;

  private static final int LAYOUT_FRAGMENTLIVEDETAILABOUTLAYOUT = 112;

  private static final int LAYOUT_FRAGMENTLIVEDETAILCHATLAYOUT = 113;

  private static final int LAYOUT_FRAGMENTLIVEDETAILLAYOUT = 114;

  private static final int LAYOUT_FRAGMENTLIVEDETAILROOMLAYOUT = 115;

  private static final int LAYOUT_FRAGMENTLIVEFULL = 116;

  private static final int LAYOUT_FRAGMENTLIVESUBSCRIBEDLIST = 117;

  private static final int LAYOUT_FRAGMENTLIVEVIDEOLIST = 118;

  private static final int LAYOUT_FRAGMENTLOCATIONNEWSCOLUMN = 119;

  private static final int LAYOUT_FRAGMENTMESSAGETOOLSDETAILLAYOUT = 120;

  private static final int LAYOUT_FRAGMENTMODIFYPASSWORDBYCODE = 121;

  private static final int LAYOUT_FRAGMENTMORECATEGORIESLAYOUT = 122;

  private static final int LAYOUT_FRAGMENTMYACTIVITY = 123;

  private static final int LAYOUT_FRAGMENTMYACTIVITYLIST = 124;

  private static final int LAYOUT_FRAGMENTMYCERT = 125;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 126;

  private static final int LAYOUT_FRAGMENTMYCOLLECTLIST = 127;

  private static final int LAYOUT_FRAGMENTMYCOLUMN = 128;

  private static final int LAYOUT_FRAGMENTMYFOLLOWTAB = 129;

  private static final int LAYOUT_FRAGMENTNETWORKGROUP = 130;

  private static final int LAYOUT_FRAGMENTNEWSIGN = 131;

  private static final int LAYOUT_FRAGMENTNEWSCOLUMN = 132;

  private static final int LAYOUT_FRAGMENTNEWSHOMEPAGELIST = 133;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 134;

  private static final int LAYOUT_FRAGMENTNEWSPHOTOLIST = 135;

  private static final int LAYOUT_FRAGMENTNEWSREFRESHLIST = 136;

  private static final int LAYOUT_FRAGMENTNEWSSEARCHLIST = 137;

  private static final int LAYOUT_FRAGMENTNEWSSEARCHPKLIST = 138;

  private static final int LAYOUT_FRAGMENTNEWSSEARCHZHLIST = 139;

  private static final int LAYOUT_FRAGMENTNEWSSHOTLIST = 140;

  private static final int LAYOUT_FRAGMENTONEKEYLOGIN = 141;

  private static final int LAYOUT_FRAGMENTORIGINALLIST = 142;

  private static final int LAYOUT_FRAGMENTPAIKEDETAILLAYOUT = 143;

  private static final int LAYOUT_FRAGMENTPAIKESPACELIST = 144;

  private static final int LAYOUT_FRAGMENTPAIKETAB = 145;

  private static final int LAYOUT_FRAGMENTPAIKETOPIC = 146;

  private static final int LAYOUT_FRAGMENTPHOTODETAILLAYOUT = 147;

  private static final int LAYOUT_FRAGMENTPOLITICALSITUATIONCOLUMN = 148;

  private static final int LAYOUT_FRAGMENTPUBLICCLASSDETAILLAYOUT = 149;

  private static final int LAYOUT_FRAGMENTREADNEWSPAGERTAB = 150;

  private static final int LAYOUT_FRAGMENTREADNEWSPAPER = 151;

  private static final int LAYOUT_FRAGMENTRECOMMENDCOLUMN = 152;

  private static final int LAYOUT_FRAGMENTSEARCHARTICLE = 153;

  private static final int LAYOUT_FRAGMENTSEARCHDYNMAICLAYOUT = 154;

  private static final int LAYOUT_FRAGMENTSEARCHLAYOUT = 155;

  private static final int LAYOUT_FRAGMENTSEARCHMALLLAYOUT = 156;

  private static final int LAYOUT_FRAGMENTSEARCHOTHER = 157;

  private static final int LAYOUT_FRAGMENTSEARCHPAIKE = 158;

  private static final int LAYOUT_FRAGMENTSEARCHREPORTERLAYOUT = 159;

  private static final int LAYOUT_FRAGMENTSERVICE = 160;

  private static final int LAYOUT_FRAGMENTSETTINGABOUT = 161;

  private static final int LAYOUT_FRAGMENTSETTINGADDRESS = 162;

  private static final int LAYOUT_FRAGMENTSETTINGBAR = 163;

  private static final int LAYOUT_FRAGMENTSETTINGBARWEBVIEW = 164;

  private static final int LAYOUT_FRAGMENTSETTINGBINGPHONE = 165;

  private static final int LAYOUT_FRAGMENTSETTINGCHANGEPW = 166;

  private static final int LAYOUT_FRAGMENTSETTINGCOLLECTION = 167;

  private static final int LAYOUT_FRAGMENTSETTINGEMAIL = 168;

  private static final int LAYOUT_FRAGMENTSETTINGFOLLOW = 169;

  private static final int LAYOUT_FRAGMENTSETTINGFOLLOWSUBJECT = 170;

  private static final int LAYOUT_FRAGMENTSETTINGFONTSIZE = 171;

  private static final int LAYOUT_FRAGMENTSETTINGLOGIN = 172;

  private static final int LAYOUT_FRAGMENTSETTINGMESSAGE = 173;

  private static final int LAYOUT_FRAGMENTSETTINGMESSAGEDETAIL = 174;

  private static final int LAYOUT_FRAGMENTSETTINGREPORTERLIST = 175;

  private static final int LAYOUT_FRAGMENTSETTINGUSERINFO = 176;

  private static final int LAYOUT_FRAGMENTSETTINGUSERSECURITY = 177;

  private static final int LAYOUT_FRAGMENTSIGN = 178;

  private static final int LAYOUT_FRAGMENTSPECIALCHILD = 179;

  private static final int LAYOUT_FRAGMENTSPECIALDETAILLAYOUT = 180;

  private static final int LAYOUT_FRAGMENTSPECIALLIST = 181;

  private static final int LAYOUT_FRAGMENTSUBJECTSEARCHLAYOUT = 182;

  private static final int LAYOUT_FRAGMENTSUBSCRIBELAYOUT = 183;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONCHANNELLAYOUT = 184;

  private static final int LAYOUT_FRAGMENTSYSTEMCONSOLE = 185;

  private static final int LAYOUT_FRAGMENTSYSTEMMESSAGELIST = 186;

  private static final int LAYOUT_FRAGMENTTABACTIVITY = 187;

  private static final int LAYOUT_FRAGMENTTABGOVERNMENTAFFAIRS = 188;

  private static final int LAYOUT_FRAGMENTTABGOVERNMENTCITY = 189;

  private static final int LAYOUT_FRAGMENTTABGOVERNMENTPROVINCE = 190;

  private static final int LAYOUT_FRAGMENTTABJHDNEWMYSETTING = 191;

  private static final int LAYOUT_FRAGMENTTABJHDNEWMYSETTINGNEW = 192;

  private static final int LAYOUT_FRAGMENTTABLOCAL = 193;

  private static final int LAYOUT_FRAGMENTTABMYSETTING = 194;

  private static final int LAYOUT_FRAGMENTTABVIDEO = 195;

  private static final int LAYOUT_FRAGMENTTOOLSDETAILLAYOUT = 196;

  private static final int LAYOUT_FRAGMENTTOOLSFRIENDLAYOUT = 197;

  private static final int LAYOUT_FRAGMENTTOOLSPHOTODETAILLAYOUT = 198;

  private static final int LAYOUT_FRAGMENTVIDEOCOLUMN = 199;

  private static final int LAYOUT_FRAGMENTVIDEODETAILLAYOUT = 200;

  private static final int LAYOUT_FRAGMENTVIDEOFULLDETAIL = 201;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 202;

  private static final int LAYOUT_FRAGMENTVIDEOPUBLICCLASSLIST = 203;

  private static final int LAYOUT_FRAGMENTWEBVIEWLAYOUT = 204;

  private static final int LAYOUT_FRAGMENTWEIMOBMALL = 205;

  /**
   * After the fragments, the remaining item, bar, placeholder and row layouts continue the same
   * sequence, still sorted by name. A NEW name sorts before a NEWS name here, for example.
   */
  private static final int LAYOUT_ITEMFULLVIDEOCOMMENT = 206;

  private static final int LAYOUT_ITEMSEARCHPAIKE = 207;

  private static final int LAYOUT_LAYOUTAUDIO = 208;

  private static final int LAYOUT_LAYOUTBAR = 209;

  private static final int LAYOUT_LAYOUTBARBLACK = 210;

  private static final int LAYOUT_LAYOUTBARBLACKLIVE = 211;

  private static final int LAYOUT_LAYOUTBARBLACKVIDEO = 212;

  private static final int LAYOUT_LAYOUTBARFEEDBACK = 213;

  private static final int LAYOUT_LAYOUTBARGOV = 214;

  private static final int LAYOUT_LAYOUTBARMANUSCRIPT = 215;

  private static final int LAYOUT_LAYOUTBARMUSICLIST = 216;

  private static final int LAYOUT_LAYOUTBARPHOTOALBUM = 217;

  private static final int LAYOUT_LAYOUTBARRESUME = 218;

  private static final int LAYOUT_LAYOUTBARSERVICE = 219;

  private static final int LAYOUT_LAYOUTNODATACOMMENTGOV = 220;

  private static final int LAYOUT_LAYOUTNODATACOMMENTLIST = 221;

  private static final int LAYOUT_LAYOUTSERVICEROW = 222;

  private static final int LAYOUT_LAYOUTSOUND = 223;

  private static final int LAYOUT_LOADINGFOLLOWNODATA = 224;

  private static final int LAYOUT_LOADINGNODATALIST = 225;

  private static final int LAYOUT_MUSICDATAILITEMREPORTNEW = 226;

  private static final int LAYOUT_MYUSERITEMDISCUSS = 227;

  private static final int LAYOUT_NEWDETAILITEMSHOW = 228;

  private static final int LAYOUT_NEWSDATAILITEMCHAT = 229;

  private static final int LAYOUT_NEWSDATAILITEMHOTCOMMENTDISCUSS = 230;

  private static final int LAYOUT_NEWSDATAILITEMHOTDISCUSS = 231;

  private static final int LAYOUT_NEWSDATAILITEMREPORT = 232;

  private static final int LAYOUT_NEWSDETAILITEMROOM = 233;

  private static final int LAYOUT_NEWSLISTITEMAUDIO = 234;

  private static final int LAYOUT_NEWSLISTITEMSEARCHNEWSPK = 235;

  private static final int LAYOUT_NEWSLISTITEMSINGLEVIDEO = 236;

  private static final int LAYOUT_NEWSLISTITEMVIDEO = 237;

  private static final int LAYOUT_PAIKELISTITEMVIDEO = 238;

  private static final int LAYOUT_PUBLISHIMAGEITEM = 239;

  private static final int LAYOUT_SERVICEITEM = 240;

  private static final int LAYOUT_SIGNFOOT = 241;

  private static final int LAYOUT_SIGNITEM = 242;

  private static final int LAYOUT_SIGNITEMHEADER = 243;

  private static final int LAYOUT_SUBSCRIBESEARCHLAYOUT = 244;

  private static final int LAYOUT_USERLOGINPHONECODE = 245;

  private static final int LAYOUT_USERREGISTERPHONE = 246;

  /**
   * This is the highest internal ID. It equals the count of constants, 247, because numbering
   * starts at 1 with no gaps. The capacity passed to INTERNAL_LAYOUT_ID_LOOKUP below matches this
   * value.
   */
  private static final int LAYOUT_VIEWCOLUMNSHARE = 247;

  /**
   * The initial capacity of 247 matches the number of internal layout IDs, so filling one entry
   * per layout needs no regrowth of the backing arrays. SparseIntArray still grows if more entries
   * are put, so the capacity is only a sizing hint, not a limit. Keys are kept sorted and searched
   * by binary search, so lookups cost O(log n) rather than O(1). A key that was never put yields
   * 0, which no constant above uses. The field is static and final, so one table is shared by
   * every instance of this mapper and cannot be reassigned. Its contents can still change through
   * put, so entries must be fully in place before the first lookup reads them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(247);

}
