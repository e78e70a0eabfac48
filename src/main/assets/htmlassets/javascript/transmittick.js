// Send-the-tick-in page: the app rewrites ng-init="" to ng-init="init(<id>)".
angular.module('transmitTick', []).controller('TickCtrl', ['$scope', function ($scope) {
  $scope.id = '';
  $scope.init = function (id) { $scope.id = id; };
}]);
