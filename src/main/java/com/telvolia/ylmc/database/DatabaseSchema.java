/*
 * Holds the SQL text that DatabaseHelper runs to build and upgrade the local tables; nothing here
 * executes by itself. onCreate runs createSql and then createSqlExtra, which together make the
 * eleven tables named in tableNames plus two indexes. onUpgrade runs upgradeSql, then
 * createSqlExtra again, then deletes every row of each table in clearTables, all inside one
 * transaction. Statements run in array order, so within an array each CREATE INDEX must come after
 * the table it indexes.
 */
package com.telvolia.ylmc.database;

/**
 * createSql runs only when the file is first created, so a table added or changed there does not
 * reach installed copies unless it is also in upgradeSql or covered by an ALTER in onUpgrade.
 * upgradeSql reads createSql[5] and createSql[6] by position. Counting Product as 0, its index as
 * 1, then ShopCard, VisitWorkItem and VisitWorkClassify, those two are the Hospital and Doctor
 * statements, so adding or reordering entries before them changes what onUpgrade executes. The
 * Product index has no IF NOT EXISTS and runs only from onCreate.
 */
public class DatabaseSchema {

    /**
     * 表名
     */
    public static String[] tableNames = {
            "OfficialCity",//行政城市
            "Product",//产品
            "ShopCard",//购物车
            "VisitWorkClassify",//工作类别
            "VisitWorkItem",//日程内容项
            "DicDataItem",//系统数据字典
            "VisitWorks",//日程
            "Doctor",//医生
            "Hospital",//医院
            "Picture",
            "WorkScheduleTpye",
    };


    /*** 创建sql
     * */
    public static String[] createSql = new String[]{
            "CREATE TABLE IF NOT EXISTS  Product ( " +                  //产品
                    "_id  INTEGER PRIMARY KEY autoincrement, " +
                    "Product  INTEGER, " +                    //数据项代码
                    "Price  FLOAT, " +                        //价格
                    " ConvertFactor  INTEGER, " +              //规格
                    "PNTPoints  FLOAT, " +                    //PTN积分
                    " IntegralPoints  FLOAT, " +                //商业积分
                    " ProductCode  VARCHAR(10), " +            //产品编码
                    "ProductName  VARCHAR(40), " +            //产品名称
                    "PackingName_T  VARCHAR(10), " +          //大包装单位
                    " PackingName_P  VARCHAR(10), " +          //小包装单位
                    "BrandName  VARCHAR(20)," +               //品牌
                    "SortID  INTEGER)",                       //排序ID

                    "CREATE INDEX [idx_Product _ProductCode ] ON  Product   ( ProductCode )",

            "create table if not exists ShopCard (" +
                    "_id integer primary key autoincrement," +
                    "memberID integer," +
                    "giftID integer," +
                    "giftName text," +
                    "giftPoint integer,"+
                    "buyNumber integer,"+
                    "giftIconGUID text)",//购物车

            "create table if not exists VisitWorkItem (" +
                    "_id integer primary key autoincrement," +
                    "WorkItemID integer NOT NULL," +
                    "ProcessCode text NOT NULL," +
                    "ProcessName text," +
                    "WorkTime text NOT NULL," +
                    "EndTime text," +
                    "InsertTime text," +
                    "JD text, " +
                    "VisitGUID text, " +
                    "IssueLog text, " +
                    "InspectResults text, " +
                    "Atts text,"+
                    "Remark text)",  //日程内容项

            "create table if not exists VisitWorkClassify (" +
                    "_id integer primary key autoincrement," +
                    "ID integer," +
                    "Name varchar(20)," +
                    "SuperID integer," +
                    "Remark varchar(20))",//工作类别
            "create table if not exists Hospital (" +
                    "_id integer primary key autoincrement," +
                    "ID INTEGER NOT NULL UNIQUE, " +
                    "Code varchar(20) , " +
                    "FullName varchar(50)," +
                    "ShortName varchar(20), " +
                    "OfficialCity integer, " +
                    "OrganizeCity integer, " +
                    "TeleNum varchar(15), " +
                    "Address varchar(50), " +
                    "PostCode varchar(20)," +
                    "ActiveFlag integer, " +
                    "ActiveFlagName varchar(10), " +
                    "Supplier integer," +
                    "SupplierName varchar(20)," +
                    "ClientType integer," +
                    "Latitude varchar(15)," +
                    "Longitude varchar(15)," +
                    "Distance varchar(10)," +
                    "HPLevel varchar(10)," +
                    "HPLevelName varchar(10)," +
                    "HPClassify varchar(10)," +
                    "HPClassifyName varchar(10)," +
                    "CooperateOffice varchar(20)," +
                    "CooperateOfficeName varchar(10)," +
                    "CooperateRetailer varchar(10)," +
                    "CooperateRetailerName varchar(20)," +
                    "CooperateItem varchar(20)," +
                    "CooperateItemName varchar(20)," +
                    "PaediatricsDoctorNumbers varchar(8)," +
                    "PaediatricsNurseNumbers varchar(8)," +
                    "PaediatricsBedNumbers varchar(8)," +
                    "PaediatricsOccupancyRate varchar(8)," +
                    "ObstetricsDoctorNumbers varchar(8)," +
                    "ObstetricsNurseNumbers varchar(8)," +
                    "ObstetricsBedNumbers varchar(8)," +
                    "ObstetricsMonthBirthNumbers varchar(8)," +
                    "ObstetricsMonthBirthNumbers2 varchar(8)," +
                    "GynecologyMonthPregnantHpCardsNumbers varchar(8)," +
                    "NewbornPediatricsMonthNewBorthLeaveHPNumbers varchar(8)," +
                    "ApproveFlag integer)",//医院


            "create table if not exists Doctor (" +
                    "_id integer primary key autoincrement," +
                    "ID INTEGER NOT NULL UNIQUE, " +
                    "Client INTEGER , " +
                    "ClientName varchar(50), " +
                    "Name varchar(20), " +
                    "Mobile varchar(50), " +
                    "OfficeTeleNum varchar(15), " +
                    "DCClass  varchar(10), " +
                    "DCClassName varchar(10)," +
                    "Section Integer, " +
                    "SectionName varchar(10), " +
                    "Job varchar(20)," +
                    "JobName varchar(20)," +
                    "CooperateState varchar(10)," +
                    "CooperateStateName varchar(20)," +
                    "PrescriptionCompetingRate integer," +
                    "ApproveFlag integer," +
                    "Atts text) ",//医生

            "create table if not exists DicDataItem (" +
                    "_id integer primary key autoincrement," +
                    "ID integer," +
                    "Name varchar(20)," +
                    "Value integer," +
                    "Remark varchar(20)," +
                    "Topic varchar(10)," +
                    "DicTableName varchar(30))",//数据字典
    };

    /**
     * Unlike createSql, this array runs both on create and on every upgrade, so each statement
     * needs IF NOT EXISTS to rerun on a file that already has these tables; all five statements
     * here have it. Rerunning adds a table that an older file lacks but leaves an existing table
     * with its old columns, which is why onUpgrade still ALTERs VisitWorks for LinkMan and
     * LinkManName. When VisitWorks has just been created here, those columns already exist and the
     * ALTERs fail inside addColumn.
     */
    public static String[] createSqlExtra = new String[]{

            "create table if not exists Picture (" +//图片
                    "_id integer primary key autoincrement," +
                    "Guid TEXT NOT NULL, " +
                    "RelateType INTEGER NOT NULL, " +
                    "RelateID INTEGER NOT NULL, " +
                    "FillName TEXT, " +
                    "FilePath TEXT, " +
                    "IsUpload INTEGER NOT NULL, " +
                    "Remark TEXT, " +
                    "UpError TEXT, " +
                    "VisitGuid TEXT, " +
                    "ProcessCode TEXT)",


            "create table if not exists VisitWorks (" +
                    "_id integer primary key autoincrement," +
                    "GUID TEXT NOT NULL, " +
                    "ID INTEGER NOT NULL, " +
                    "RelateStaff INTEGER NOT NULL, " +
                    "RelateStaffName TEXT, " +
                    "Route INTEGER NOT NULL, " +
                    "RouteName TEXT, " +
                    "Client INTEGER NOT NULL, " +
                    "ClientName TEXT, " +
                    "LinkMan INTEGER, " +
                    "LinkManName varchar(10)," +
                    "VisitTemplate INTEGER NOT NULL, " +
                    "OrganizeCityName TEXT, " +
                    "VisitTemplateName TEXT, " +
                    "WorkingClassify INTEGER NOT NULL, " +
                    "WorkingClassifyName TEXT, " +
                    "IsComplete Varchar NOT NULL, " +
                    "BeginTime TEXT, " +
                    "EndTime TEXT, " +
                    "PlanID INTEGER NOT NULL, " +
                    "Remark TEXT, " +
                    "InsertTime TEXT, " +
                    "Items TEXT, " +
                    "IsUpload INTEGER NOT NULL, " +
                    "UpError TEXT, " +
                    "Mobile TEXT, " +
                    "Address TEXT, " +
                    "ImageGUID TEXT, " +
                    "AssistStaff INTEGER NOT NULL, " +
                    "EnableEdit INTEGER NOT NULL, " +
                    "AssistStaffName TEXT)",//日程

            "create table if not exists WorkScheduleTpye (" +
                    "_id integer primary key autoincrement," +
                    "TypeId INTEGER NOT NULL UNIQUE, " +
                    "Type varchar(10) , " +
                    "OnDutyTime varchar(10)," +
                    "OffDutyTime varchar(10))",

            "create table if not exists OfficialCity (" +//行政城市
                    "_id integer primary key autoincrement," +
                    "ID integer," +
                    "Name text," +
                    "SuperID integer," +
                    "Level integer)",
                    "CREATE INDEX IF NOT EXISTS [idx_OfficialCity _SuperID ] ON  OfficialCity   ( SuperID )"
    };

    /**
     * Each entry is passed unchanged to execSQL at the start of onUpgrade. This happens before
     * createSqlExtra runs, inside the same upgrade transaction. The entries are the Hospital and
     * Doctor create statements of createSql, so the ALTERs of onUpgrade always find both tables.
     */
    public static String[] upgradeSql = new String[]{
            createSql[5],//医院
            createSql[6],//医生
    };

    /**
     * onUpgrade deletes every row of each table named here, inside the upgrade transaction, after
     * createSqlExtra and before the version ALTERs; the tables themselves stay. The array is
     * empty, so that loop deletes nothing and all rows survive an upgrade. Any name listed here
     * must match an existing table, or the delete throws and the upgrade transaction ends without
     * being marked successful, so SQLite rolls it back.
     */
    public static String[] clearTables = new String[]{

    };

}
