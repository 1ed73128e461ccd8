/*
 * Holds the display settings for a theme: hex colour strings, image URLs, the names and default
 * and selected styles of five home columns, and numbered extension fields. These are plain mutable
 * properties with defaults. The only logic is in getters for column1Name, column4Name, column5Name
 * and extensionField9. Each of those replaces a null or empty stored value with a fixed label when
 * read, so those labels never read back blank.
 */
package com.fenvinia.network.entity

class ThemeInfo {
    //微站类型(type=0 正常模板;type=1 增加电子报菜单;type=3 增加电子报;)
    var themeType : Int = 0
    //首页顶部自定义组件图片
    var pictureUrl: String? = null
    var themeName: String? = null
    var headerImage: String? = ""
    //交集logo
    var intersectionLogo: String? = ""
    //AI图标
    var aiAvatar: String? = ""
    //默认头像
    var defaultUserAvatar: String? = ""
    //页尾背景色
    var footerBackground: String? = ""
    /**
     * The colour defaults mix six-digit hex such as "#000000" with eight-digit hex such as
     * "#ff036eb8".
     */
    var columnDefaultFontColor: String? = "#000000"
    var columnSelectedFontColor: String? = "#ff036eb8"
    var searchBoxFontColor: String? = "#ff888d92"
    //1-5栏目名称
    var column1Name: String? = "新闻"
        get() {
            // The fallback applies on read, not on write. For example, after column1Name = "" the
            // field holds "", but reading the property returns "新闻".
            return if(field.isNullOrEmpty()) "新闻" else field
        }
    /**
     * column2Name and column3Name have no fallback getter, so an empty or null value is returned
     * as stored.
     */
    var column2Name: String? = ""
    var column3Name: String? = ""
    var column4Name: String? = "互动"
        get() {
            return if(field.isNullOrEmpty()) "互动" else field
        }
    var column5Name: String? = "商城"
        get() {
            return if(field.isNullOrEmpty()) "商城" else field
        }

    //首页栏目默认样式
    var column1DefaultStyle : String? = ""
    var column2DefaultStyle : String? = ""
    var column3DefaultStyle : String? = ""
    var column4DefaultStyle : String? = ""
    var column5DefaultStyle : String? = ""

    //首页栏目选中样式
    var column1SelectedStyle : String? = ""
    var column2SelectedStyle : String? = ""
    var column3SelectedStyle : String? = ""
    var column4SelectedStyle : String? = ""
    var column5SelectedStyle : String? = ""

    //外背景
    var extensionField1 : String? = ""
    //搜索框icon
    var extensionField2 : String? = ""
    //单行或多行标题
    var extensionField3 : String? = ""
    //问答点赞默认颜色
    var extensionField4 : String? = "#555B61"
    //问答选中颜色
    var extensionField5 : String? = "#007BCA"
    //首页发现订阅框背景颜色
    var extensionField6 : String? = "1"
    var extensionField7 : String? = ""
    var extensionField8 : String? = ""
    //我的标题
    var extensionField9 : String? = "我的"
        get() {
            // The same read-time fallback as the column names applies here: null or "" reads back
            // as "我的".
            return if(field.isNullOrEmpty()) "我的" else field
        }
    var extensionField10 : String? = ""
    var extensionField11 : String? = ""
    var extensionField12 : String? = ""
    var extensionField13 : String? = ""
    /*
    * 首页我的模块文字描边颜色
    * */
    var extensionField14 : String? = "#4dffffff"
    /*
    * 首页我的模块文字阴影颜色
    * */
    var extensionField15 : String? = "#4dffffff"
}
