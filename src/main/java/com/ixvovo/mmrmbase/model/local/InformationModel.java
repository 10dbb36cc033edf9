package com.ixvovo.mmrmbase.model.local;

/**
 * One entry of the information config: a top and a bottom row and the button its tap runs. Each
 * getter returns an empty value for a key the file lacks.
 */
public class InformationModel {
    private InformationElement top;
    private InformationElement bottom;
    private ButtonBean button;

    public InformationElement getTop() {
        if (top == null) {
            top = new InformationElement();
        }
        return top;
    }

    public void setTop(InformationElement top) {
        this.top = top;
    }

    public InformationElement getBottom() {
        if (bottom == null) {
            bottom = new InformationElement();
        }
        return bottom;
    }

    public void setBottom(InformationElement bottom) {
        this.bottom = bottom;
    }

    public ButtonBean getButton() {
        return button == null ? new ButtonBean() : button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }
}
