/*
 * Carries a response with an integer status, a message and an OrderEntity describing one order,
 * from start and end times and energy figures to prices, pile and station names and the user's
 * details. Both classes implement Parcelable, so the response can travel in a Parcel between
 * Android components. The outer bean writes the order first, then status and msg, and its
 * protected constructor reads them back in that order. OrderEntity flattens its 22 String fields
 * the same way. Setters and getters store and return values as is.
 */
package com.evnodex.changdi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StopChargingBean implements Parcelable {

    /**
     * May be null. writeParcelable and readParcelable carry a null order through the Parcel as
     * null.
     */
    private OrderEntity order;
    private int status;
    private String msg;

    /**
     * Keeps the given reference, so later changes to that OrderEntity show through getOrder.
     */
    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Needed because declaring the protected Parcel constructor removes Java's implicit no-arg
     * one, and code creating an empty bean relies on this.
     */
    public StopChargingBean() {
    }


    /**
     * Every field is a String, including amounts, prices and times, so callers parse them before
     * arithmetic. Unset fields are null and are written to the Parcel as null.
     */
    public static class OrderEntity implements Parcelable {

        private String createTime;//创建时间
        private String electricityAmount;//电量
        private String location;//站点地址
        private String orderStatusCN;//订单状态CH
        private String endTime;//结束充电时间
        private String orderStatus;//订单状态EN
        private String userNickName;//用户昵称
        private String electricityConsuption;//充电消耗电量
        private String startTime;//开始充电时间
        private String electricityPrice;//电费
        private String userStation;//距离
        private String pileType;//桩类型代码
        private String userPile;//行驶路径
        private String userName;//用户姓名
        private String userPhone;//用户电话
        private String chargingPeriod;//充电时长
        private String pileName;//桩名
        private String stationName;//充电站名字
        private String serviceCharge;//服务费
        private String pileTypeCN;//桩类型
        private String orderId;//订单id
        private String totalConsumption;//总价

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setElectricityAmount(String electricityAmount) {
            this.electricityAmount = electricityAmount;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOrderStatusCN(String orderStatusCN) {
            this.orderStatusCN = orderStatusCN;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setElectricityConsuption(String electricityConsuption) {
            this.electricityConsuption = electricityConsuption;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setElectricityPrice(String electricityPrice) {
            this.electricityPrice = electricityPrice;
        }

        public void setUserStation(String userStation) {
            this.userStation = userStation;
        }

        public void setPileType(String pileType) {
            this.pileType = pileType;
        }

        public void setUserPile(String userPile) {
            this.userPile = userPile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setChargingPeriod(String chargingPeriod) {
            this.chargingPeriod = chargingPeriod;
        }

        public void setPileName(String pileName) {
            this.pileName = pileName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setPileTypeCN(String pileTypeCN) {
            this.pileTypeCN = pileTypeCN;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setTotalConsumption(String totalConsumption) {
            this.totalConsumption = totalConsumption;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getElectricityAmount() {
            return electricityAmount;
        }

        public String getLocation() {
            return location;
        }

        public String getOrderStatusCN() {
            return orderStatusCN;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getElectricityConsuption() {
            return electricityConsuption;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getElectricityPrice() {
            return electricityPrice;
        }

        public String getUserStation() {
            return userStation;
        }

        public String getPileType() {
            return pileType;
        }

        public String getUserPile() {
            return userPile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getChargingPeriod() {
            return chargingPeriod;
        }

        public String getPileName() {
            return pileName;
        }

        public String getStationName() {
            return stationName;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getPileTypeCN() {
            return pileTypeCN;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTotalConsumption() {
            return totalConsumption;
        }

        /**
         * Declaring the protected Parcel constructor removes the implicit no-arg one, so this
         * constructor keeps new OrderEntity() possible.
         */
        public OrderEntity() {
        }

        /**
         * Returns 0, meaning no file descriptors are in the parceled data.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 22 fields in declaration order. The Parcel keeps no names, so the constructor
         * below must read them in the same sequence. Swapping two writes, such as userName and
         * userPhone, would swap those values on the receiving side without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeString(this.electricityAmount);
            dest.writeString(this.location);
            dest.writeString(this.orderStatusCN);
            dest.writeString(this.endTime);
            dest.writeString(this.orderStatus);
            dest.writeString(this.userNickName);
            dest.writeString(this.electricityConsuption);
            dest.writeString(this.startTime);
            dest.writeString(this.electricityPrice);
            dest.writeString(this.userStation);
            dest.writeString(this.pileType);
            dest.writeString(this.userPile);
            dest.writeString(this.userName);
            dest.writeString(this.userPhone);
            dest.writeString(this.chargingPeriod);
            dest.writeString(this.pileName);
            dest.writeString(this.stationName);
            dest.writeString(this.serviceCharge);
            dest.writeString(this.pileTypeCN);
            dest.writeString(this.orderId);
            dest.writeString(this.totalConsumption);
        }

        /**
         * Mirrors writeToParcel one to one. Adding a field means adding a write and a read at the
         * same position in both.
         */
        protected OrderEntity(Parcel in) {
            this.createTime = in.readString();
            this.electricityAmount = in.readString();
            this.location = in.readString();
            this.orderStatusCN = in.readString();
            this.endTime = in.readString();
            this.orderStatus = in.readString();
            this.userNickName = in.readString();
            this.electricityConsuption = in.readString();
            this.startTime = in.readString();
            this.electricityPrice = in.readString();
            this.userStation = in.readString();
            this.pileType = in.readString();
            this.userPile = in.readString();
            this.userName = in.readString();
            this.userPhone = in.readString();
            this.chargingPeriod = in.readString();
            this.pileName = in.readString();
            this.stationName = in.readString();
            this.serviceCharge = in.readString();
            this.pileTypeCN = in.readString();
            this.orderId = in.readString();
            this.totalConsumption = in.readString();
        }

        /**
         * Android looks this field up by name when unparceling, and it delegates to the protected
         * constructor.
         */
        public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
            @Override
            public OrderEntity createFromParcel(Parcel source) {
                return new OrderEntity(source);
            }

            @Override
            public OrderEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new OrderEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the order first, then status, then msg, and the Parcel constructor reads in this
     * sequence. writeParcelable stores OrderEntity's class name before its data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order, flags);
        dest.writeInt(this.status);
        dest.writeString(this.msg);
    }

    /**
     * readParcelable uses OrderEntity's class loader to resolve the stored class name to its
     * CREATOR, and returns null if a null order was written.
     */
    protected StopChargingBean(Parcel in) {
        this.order = in.readParcelable(OrderEntity.class.getClassLoader());
        this.status = in.readInt();
        this.msg = in.readString();
    }

    /**
     * Delegates to the protected constructor, which holds the read order.
     */
    public static final Creator<StopChargingBean> CREATOR = new Creator<StopChargingBean>() {
        @Override
        public StopChargingBean createFromParcel(Parcel source) {
            return new StopChargingBean(source);
        }

        @Override
        public StopChargingBean[] newArray(int size) {
            return new StopChargingBean[size];
        }
    };
}
