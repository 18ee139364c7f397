/*
 * Holds one step of a visit template: an ordering number, a skip flag, a remark and a nested
 * ProcessBean that describes the process to run. ProcessBean in turn nests an ExtParamsBean and an
 * InspectTemplateBean, which carries two lists of items. All of these are plain Serializable beans
 * with getters and setters. ProcessBean, ExtParamsBean and InspectTemplateBean are non-static
 * inner classes, so each instance is created through an instance of its enclosing class and keeps
 * a reference to it. The toString methods chain through this nesting to print the whole tree.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitTemplateDetail implements Serializable {
    /**
     * Starts null, so callers must check getProcess before reading the process. Because
     * ProcessBean is an inner class, a new one is built as detail.new ProcessBean() and is tied to
     * that detail.
     */
    private ProcessBean Process = null;
    /**
     * Ordering value for the step, defaulting to 0; nothing in this class sorts by it or checks
     * its range.
     */
    private int SortID;
    private boolean CanSkip = false;
    private String Remark;

    /**
     * Transient, so Java serialization skips it and toString leaves it out. A deserialised copy
     * always comes back false: field initialisers of a Serializable class do not run on
     * deserialisation, and false is the boolean default.
     */
    private transient boolean Exec = false;

    public ProcessBean getProcess() {
        return Process;
    }

    public void setProcess(ProcessBean process) {
        Process = process;
    }

    public int getSortID() {
        return SortID;
    }

    public void setSortID(int sortID) {
        SortID = sortID;
    }

    public boolean isCanSkip() {
        return CanSkip;
    }

    public boolean isExec() {
        return Exec;
    }

    public void setExec(boolean exec) {
        Exec = exec;
    }

    public void setCanSkip(boolean canSkip) {
        CanSkip = canSkip;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    /**
     * Prints Process through ProcessBean.toString, so the output nests the process, its
     * InspectTemplate and its ExtParams; a null Process prints as the text null.
     */
    @Override
    public String toString() {
        return "VisitTemplateDetail{" +
                "Process=" + Process +
                ", SortID=" + SortID +
                ", CanSkip=" + CanSkip +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    /**
     * An inner, not static, class. Serialising a ProcessBean therefore also writes the
     * VisitTemplateDetail it was created from, because that outer instance is reached through the
     * hidden enclosing reference and is itself Serializable.
     */
    public class ProcessBean implements Serializable {
        /**
         * ID : 0
         * Code : string
         * Name : string
         * IsMustRelateClient : true
         * ActivityName : string
         * ActivityParams : string
         * CanDirectCall : true
         * Classify : 0
         * Remark : string
         */

        private int ID;
        private String Code;
        private String Name;
        private boolean IsMustRelateClient;
        private String ActivityName;
        private String ActivityParams;
        /**
         * Null until set, as is ExtParams below; toString then prints null for them.
         */
        private InspectTemplateBean InspectTemplate;
        private boolean CanDirectCall;
        private int Classify;
        private String Remark;
        private ExtParamsBean ExtParams;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public boolean isIsMustRelateClient() {
            return IsMustRelateClient;
        }

        public void setIsMustRelateClient(boolean IsMustRelateClient) {
            this.IsMustRelateClient = IsMustRelateClient;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String ActivityName) {
            this.ActivityName = ActivityName;
        }

        public String getActivityParams() {
            return ActivityParams;
        }

        public void setActivityParams(String ActivityParams) {
            this.ActivityParams = ActivityParams;
        }

        public InspectTemplateBean getInspectTemplate() {
            return InspectTemplate;
        }

        public void setInspectTemplate(InspectTemplateBean InspectTemplate) {
            this.InspectTemplate = InspectTemplate;
        }

        public boolean isCanDirectCall() {
            return CanDirectCall;
        }

        public void setCanDirectCall(boolean CanDirectCall) {
            this.CanDirectCall = CanDirectCall;
        }

        public int getClassify() {
            return Classify;
        }

        public void setClassify(int Classify) {
            this.Classify = Classify;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public ExtParamsBean getExtParams() {
            return ExtParams;
        }

        public void setExtParams(ExtParamsBean extParams) {
            ExtParams = extParams;
        }


        @Override
        public String toString() {
            return "ProcessBean{" +
                    "ID=" + ID +
                    ", Code='" + Code + '\'' +
                    ", Name='" + Name + '\'' +
                    ", IsMustRelateClient=" + IsMustRelateClient +
                    ", ActivityName='" + ActivityName + '\'' +
                    ", ActivityParams='" + ActivityParams + '\'' +
                    ", InspectTemplate=" + InspectTemplate +
                    ", CanDirectCall=" + CanDirectCall +
                    ", Classify=" + Classify +
                    ", Remark='" + Remark + '\'' +
                    ", ExtParams=" + ExtParams +
                    '}';
        }

        /**
         * An inner class of ProcessBean, so it is built as process.new ExtParamsBean().
         * Serialising it also writes the enclosing ProcessBean and, through that, the
         * VisitTemplateDetail. Its three values are kept exactly as set, with no parsing.
         */
        public class ExtParamsBean implements Serializable {
            /**
             * ICON : string
             * needIdiograph : string
             * needPrint : string
             */

            private String ICON;
            private String needIdiograph;
            private String needPrint;

            public String getICON() {
                return ICON;
            }

            public void setICON(String ICON) {
                this.ICON = ICON;
            }

            public String getNeedIdiograph() {
                return needIdiograph;
            }

            public void setNeedIdiograph(String needIdiograph) {
                this.needIdiograph = needIdiograph;
            }

            public String getNeedPrint() {
                return needPrint;
            }

            public void setNeedPrint(String needPrint) {
                this.needPrint = needPrint;
            }

            @Override
            public String toString() {
                return "ExtParamsBean{" +
                        "ICON='" + ICON + '\'' +
                        ", needIdiograph='" + needIdiograph + '\'' +
                        ", needPrint='" + needPrint + '\'' +
                        '}';
            }
        }

        /**
         * Also an inner class of ProcessBean. Remark starts as an empty string and both lists
         * start empty, unlike the null string fields around them. As a result, getItems and
         * getDim2KeyItems return a usable list until a setter stores null.
         */
        public class InspectTemplateBean implements Serializable {

            private int ID;
            private String Code;
            private String Name;
            private int Classify;
            private String ClassifyName;
            private String EnabledFlag;
            private String Remark = "";
            /**
             * Public as well as reachable through its getter and setter, so code can change it
             * directly without going through setDim2KeyMode.
             */
            public int Dim2KeyMode;
            /**
             * Public like Dim2KeyMode, so direct writes bypass setDim2KeyItems and can replace the
             * list or set it to null.
             */
            public ArrayList<DicDataItem> Dim2KeyItems = new ArrayList<>();

            private ArrayList<InspectTemplate_Item> Items = new ArrayList<>();


            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getClassify() {
                return Classify;
            }

            public void setClassify(int Classify) {
                this.Classify = Classify;
            }

            public String getClassifyName() {
                return ClassifyName;
            }

            public void setClassifyName(String ClassifyName) {
                this.ClassifyName = ClassifyName;
            }

            public String getEnabledFlag() {
                return EnabledFlag;
            }

            public void setEnabledFlag(String EnabledFlag) {
                this.EnabledFlag = EnabledFlag;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public int getDim2KeyMode() {
                return Dim2KeyMode;
            }

            public void setDim2KeyMode(int dim2KeyMode) {
                Dim2KeyMode = dim2KeyMode;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing elements through
             * the result changes this bean; getItems below behaves the same way.
             */
            public ArrayList<DicDataItem> getDim2KeyItems() {
                return Dim2KeyItems;
            }

            public void setDim2KeyItems(ArrayList<DicDataItem> dim2KeyItems) {
                Dim2KeyItems = dim2KeyItems;
            }

            public ArrayList<InspectTemplate_Item> getItems() {
                return Items;
            }

            /**
             * Stores the given list reference as is, so later changes to that list show up here,
             * and a null argument is accepted.
             */
            public void setItems(ArrayList<InspectTemplate_Item> items) {
                Items = items;
            }

            /**
             * Prints both lists through ArrayList.toString, which calls toString on each
             * DicDataItem and each InspectTemplate_Item in order.
             */
            @Override
            public String toString() {
                return "InspectTemplateBean{" +
                        "ID=" + ID +
                        ", Code='" + Code + '\'' +
                        ", Name='" + Name + '\'' +
                        ", Classify=" + Classify +
                        ", ClassifyName='" + ClassifyName + '\'' +
                        ", EnabledFlag='" + EnabledFlag + '\'' +
                        ", Remark='" + Remark + '\'' +
                        ", Dim2KeyMode=" + Dim2KeyMode +
                        ", Dim2KeyItems=" + Dim2KeyItems +
                        ", Items=" + Items +
                        '}';
            }

        }
    }


}
