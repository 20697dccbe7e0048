/*
 * Selects a fixed index on the list action's owner and refreshes its shop.
 */
package app.game2;

final class SelectAction implements Task{
    private final int index;
    private ShowItemListAction target;
    SelectAction(ShowItemListAction target,int _index) {this.target = target;index=_index; }
public final void run(){
    this.target.owner.selectedIndex =this.index;this.target.owner.refreshShop();
}
        
}
