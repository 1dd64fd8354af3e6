package app.ui.list;

import android.content.Context;
import androidx.cardview.widget.CardView;
public class CardContainer extends ComponentContainer<CardView, CardContainer>{
    public CardContainer(Context context)
    {
        super(context);
    }

    @Override
    public CardView onCreateView(Context context) {
        return new CardView(context);
    }

    @Override
    public CardView getView() {
        return (CardView) view;
    }

    //card's corner radius
    public final CardContainer setCornerRadius(int radius)
    {
        // The value is in pixels, cast to float.
        getView().setRadius(radius);
        return this;
    }

    //card's shadow
    public final CardContainer setCardElevation2(int elevation)
    {
        // Elevation in pixels; it also sets the shadow size.
        getView().setCardElevation(elevation);
        return this;
    }

    //card's background color
    public final void setCardColor(int color)
    {
        getView().setCardBackgroundColor(color);
    }

    // A card takes the colour on its own rounded background, so its corner radius still shows.
    @Override
    public void setBackgroundColor(int color) {
        setCardColor(color);
    }
}
