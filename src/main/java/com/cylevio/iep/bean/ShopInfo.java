package com.cylevio.iep.bean;

public class ShopInfo {


    //    [
//    {
//        id: 2,
//                shoppic: "sinjia.jpg",
//            shopName: "商家名称",
//            address: "地址",
//            phone: "电话",
//            memo: "说明",
//            type: "商家类别",
//    }
//    ]
    public String collectNum;//大众点评收藏数
    /**
     * Two sets of fields are in play: id and shoppic fill nearby-shop entries, while shopId and
     * shopPic fill saved-shop entries. Read the pair that matches the source.
     */
    public String id; //周边的商家id
    public String shoppic; //周边的商家图片
    public String shopPic; //收藏的商家图片
    public String shopId; //商家的id
    public String shopName; //服务名称
    public String name; //名字,年份
    public String address; //服务地址
    public String phone; //电话
    public String memo; //说明
    public String type; // 服务类型
    public String communityId; //小区id
    public String communityName; //小区名称
}
